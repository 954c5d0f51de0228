/*
 * When the service-list request fails, stops the list's refresh and switches
 * A2_AppoiGridProActivity's empty view to its error state.
 */
package com.zennerel.appoion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 项目列表请求失败：显示加载失败
class ServiceListErrorListener implements Response.ErrorListener {
	final A2_AppoiGridProActivity activity;

	ServiceListErrorListener(A2_AppoiGridProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.emptyView.showError();
	}
}
