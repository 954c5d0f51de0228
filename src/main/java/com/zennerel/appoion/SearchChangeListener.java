/*
 * When a searched place is chosen, calls A2_AppoionAddrActivity.changeFragment with 2 and that
 * place.
 */
package com.zennerel.appoion;

import com.baidu.mapapi.search.core.PoiInfo;

// 搜到的地点选定后显示地址页
class SearchChangeListener implements SearchFragment.OnChangeListener {
	final A2_AppoionAddrActivity activity;

	SearchChangeListener(A2_AppoionAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange(PoiInfo place) {
		activity.changeFragment(2, place);
	}
}
