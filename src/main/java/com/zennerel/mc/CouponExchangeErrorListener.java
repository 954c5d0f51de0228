/*
 * Shows the same network-failure toast for any Volley error on the coupon exchange request.
 */
package com.zennerel.mc;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 兑换请求失败
class CouponExchangeErrorListener implements Response.ErrorListener {
	final M1_CuponActivity activity;

	CouponExchangeErrorListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
