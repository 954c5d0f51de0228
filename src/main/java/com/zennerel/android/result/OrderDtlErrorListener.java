/*
 * When the order detail request fails, shows a network error toast; unlike PayErrorListener, it
 * has no pay button to unlock.
 */
package com.zennerel.android.result;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 订单详情请求失败
class OrderDtlErrorListener implements Response.ErrorListener {
	final R2_PayResultActivity activity;

	OrderDtlErrorListener(R2_PayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
