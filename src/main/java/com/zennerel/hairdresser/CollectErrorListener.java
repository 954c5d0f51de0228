/*
 * Handles a failed collect request by showing a fixed network-failure toast; the collect flag and
 * the icon stay as they were.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 收藏请求失败
class CollectErrorListener implements Response.ErrorListener {
	final H2_HrterDtlActivity activity;

	CollectErrorListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
