/*
 * Passes a place picked in the search to the confirm fragment of N1_CustomLoationActivity, then
 * switches the activity to page 1.
 */
package com.zennerel.home;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.appoion.SearchFragment;

// 选中搜到的地点：交给确认页面并切换过去
class PlaceChosenListener implements SearchFragment.OnChangeListener {
	final N1_CustomLoationActivity activity;

	PlaceChosenListener(N1_CustomLoationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange(PoiInfo place) {
		activity.getN1_ConfirmAddrFragment().setPlace(place);
		activity.changeFragment(1);
	}
}
