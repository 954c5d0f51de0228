/*
 * Runs a city search on SearchFragment's PoiSearch, using the trimmed keyword and the user's city
 * from AppConfig; the results arrive in PlaceResultListener.
 */
package com.zennerel.appoion;

import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.zennerel.library.config.AppConfig;

// 在用户所在城市按关键字搜索地点
class SearchClickListener implements View.OnClickListener {
	final SearchFragment fragment;

	SearchClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// poiSearch and keywordView exist only after onCreateView, which also attaches this
		// listener, so a click cannot come earlier.
		fragment.poiSearch.searchInCity(new PoiCitySearchOption().city(AppConfig.getCity(fragment.getActivity()))
				.keyword(fragment.keywordView.getText().toString().trim()));
	}
}
