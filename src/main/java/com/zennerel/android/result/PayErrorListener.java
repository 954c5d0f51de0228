/*
 * When the Volley request it is attached to fails, it toasts a network error and re-enables the
 * pay button so payment can be tried again.
 */
package com.zennerel.android.result;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 支付通知失败
class PayErrorListener implements Response.ErrorListener {
	final R1_ResultByOrderActivity activity;

	PayErrorListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
		activity.payButton.setEnabled(true);
	}
}
