/*
 * Records a successful device registration by setting the isRegister preference to true.
 */
package com.zennerel.home;

import com.android.volley.Response;

import org.json.JSONObject;

// 设备登记成功：记下isRegister，以后启动不再登记
class RegisterDeviceListener implements Response.Listener<JSONObject> {
	final HomeActivity activity;

	RegisterDeviceListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// optInt gives 0 when "result" is missing or not a number, so only a result of 1 is
		// recorded.
		if (response.optInt("result") == 1)
			activity.preferences.edit().putBoolean("isRegister", true).commit();
	}
}
