/*
 * Adapts Volley's JSON reply for a BaseInfo listener: a missing or non-numeric result becomes 0, a
 * missing msg an empty string, and all other fields are dropped.
 */
package com.zennerel.library.util;

import com.android.volley.Response;
import com.zennerel.appoion.BaseInfo;

import org.json.JSONObject;

// 把JSON回复转成BaseInfo交给监听器
class BaseInfoListener implements Response.Listener<JSONObject> {
	final Response.Listener<BaseInfo> listener;

	BaseInfoListener(Response.Listener<BaseInfo> listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject response) {
		listener.onResponse(new BaseInfo(response.optInt("result"), response.optString("msg")));
	}
}
