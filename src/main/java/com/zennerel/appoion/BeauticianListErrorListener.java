/*
 * When the beautician-list request fails, stops the list's refresh and switches
 * A2_AppoiCosActivity's empty view to its error state.
 */
package com.zennerel.appoion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 美容师列表请求失败：显示加载失败
class BeauticianListErrorListener implements Response.ErrorListener {
	final A2_AppoiCosActivity activity;

	BeauticianListErrorListener(A2_AppoiCosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.emptyView.showError();
	}
}
