/*
 * Volley error listener for the order detail request: any failure only shows a one-second
 * network-failure toast.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 订单详情请求失败
class OrderDtlErrorCallback implements Response.ErrorListener {
	final O1_OrderDtlActivity activity;

	OrderDtlErrorCallback(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
