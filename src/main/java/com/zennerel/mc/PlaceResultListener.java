/*
 * Passes map search results on to the search fragment.
 */
package com.zennerel.mc;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;

// 地点搜索结果
class PlaceResultListener implements OnGetPoiSearchResultListener {
	final M3_SearchFragment fragment;

	PlaceResultListener(M3_SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Results arrive asynchronously, so they are dropped if the fragment has left its
		// activity; a null result becomes null, which showPlaces treats as nothing found.
		if (fragment.getActivity() != null)
			fragment.showPlaces(result == null ? null : result.getAllPoi());
	}
}
