/*
 * Volley error listener for the package refund detail request: any failure only shows a one-second
 * network-failure toast.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 套餐退款详情请求失败
class PackRefundDtlErrorListener implements Response.ErrorListener {
	final O3_RefundDtlByPackActivity activity;

	PackRefundDtlErrorListener(O3_RefundDtlByPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
