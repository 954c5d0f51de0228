package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's place search callback (only the result of a search in a city). */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);
}
