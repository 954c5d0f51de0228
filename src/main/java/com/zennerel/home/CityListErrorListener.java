/*
 * Ignores city-list failures without any toast, so the screen keeps whatever city list it already
 * had.
 */
package com.zennerel.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 城市列表请求失败：不处理，下次回到首页时再请求
class CityListErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	CityListErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
