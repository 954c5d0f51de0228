/*
 * Moves from the search step to the house-number step by handing the tapped PoiInfo to the address
 * fragment, then switching to fragment 1.
 */
package com.zennerel.mc;

import android.view.View;
import android.widget.AdapterView;

// 选中地点: 进入填写门牌号
class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	final M3_SearchFragment fragment;

	PlaceItemClickListener(M3_SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The fragment is taken to live in M2_CreateAddrActivity; position indexes places, which
		// match the rows shown.
		M2_CreateAddrActivity activity = (M2_CreateAddrActivity) fragment.getActivity();
		activity.getM3_AddressFragment().setPlace(fragment.places.get(position));
		activity.changeFragment(1);
	}
}
