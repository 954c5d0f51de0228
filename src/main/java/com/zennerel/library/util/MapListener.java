/*
 * Serves as both the success and the error listener for HttpClient, so the callback always
 * receives a map carrying result.
 */
package com.zennerel.library.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.common.JsonParser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// 把JSON回复转成Map交给回调，请求失败时给 result 0 和原因
class MapListener implements Response.Listener<JSONObject>, Response.ErrorListener {
	final HttpClient.ResponseCallback callback;

	MapListener(HttpClient.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		Map map;
		try {
			map = (Map) JsonParser.toObject(response);
		} catch (Exception e) {
			map = failure("数据解析失败");
		}
		callback.onResponse(map);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every Volley error, a timeout included, gives the same network message.
		callback.onResponse(failure("网络连接失败，请稍后重试"));
	}

	private static Map failure(String msg) {
		Map map = new HashMap();
		map.put("result", 0);
		map.put("msg", msg);
		return map;
	}
}
