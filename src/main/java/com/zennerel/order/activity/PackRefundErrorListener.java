/*
 * Volley error handler for the package refund request; any failure, whatever its cause, shows the
 * same network-failure toast for 1000 ms.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 套餐退款请求失败
class PackRefundErrorListener implements Response.ErrorListener {
	final O3_PackRefundActivity activity;

	PackRefundErrorListener(O3_PackRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
