/*
 * Forwards taps on the search button to the fragment's search, which validates the keyword.
 */
package com.zennerel.mc;

import android.view.View;

// 搜索地点
class PlaceSearchClickListener implements View.OnClickListener {
	final M3_SearchFragment fragment;

	PlaceSearchClickListener(M3_SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.search();
	}
}
