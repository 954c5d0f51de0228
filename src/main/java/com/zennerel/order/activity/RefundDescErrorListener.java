/*
 * Volley error handler for the refund description request; any failure shows the same
 * network-failure toast for 1000 ms.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 退款说明请求失败
class RefundDescErrorListener implements Response.ErrorListener {
	final O3_RefundDescActivity activity;

	RefundDescErrorListener(O3_RefundDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
