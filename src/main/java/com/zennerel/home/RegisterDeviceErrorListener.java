/*
 * Ignores a failed device registration: nothing is written, so the isRegister preference stays as
 * it was.
 */
package com.zennerel.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 设备登记失败：不记下，下次启动再登记
class RegisterDeviceErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	RegisterDeviceErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
