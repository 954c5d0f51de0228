package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's search listener: hears the places found. */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);
}
