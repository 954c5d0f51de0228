/*
 * Shows ShopAptitudeActivity a short network-failure toast when its request fails; the
 * VolleyError's details are ignored and the screen stays open.
 */
package com.zennerel.parlor;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 资质请求失败
class ErrorListener implements Response.ErrorListener {
	final ShopAptitudeActivity activity;

	ErrorListener(ShopAptitudeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
