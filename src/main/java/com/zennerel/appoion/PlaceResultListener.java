package com.zennerel.appoion;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

// 显示搜到的地点
class PlaceResultListener implements OnGetPoiSearchResultListener {
	final SearchFragment fragment;

	PlaceResultListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		fragment.places.clear();
		fragment.rows.clear();
		for (PoiInfo place : result.getAllPoi()) {
			Map row = new HashMap();
			row.put("name", place.name);
			row.put("address", place.address);
			fragment.places.add(place);
			fragment.rows.add(row);
		}
		fragment.adapter.notifyDataSetChanged();
		if (fragment.places.isEmpty() && fragment.getActivity() != null)
			CusTomToast.showToast(fragment.getActivity(), "没有找到相关地点", 1000);
	}
}
