/*
 * Volley error handler that shows a short timeout toast for any error. The collect and
 * cancel-collect error callbacks extend it.
 */
package com.zennerel.pack;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 请求失败
class ProDetailErrorCallback implements Response.ErrorListener {
	final BasePackActivity activity;

	ProDetailErrorCallback(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "网络请求超时!", Toast.LENGTH_SHORT).show();
	}
}
