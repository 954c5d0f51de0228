/*
 * Handles the coupon exchange reply: success shows a toast and sends the "coupon" refresh through
 * ActivityRefresher.
 */
package com.zennerel.mc;

import com.android.volley.Response;
import com.zennerel.library.util.ActivityRefresher;
import com.zennerel.library.view.CusTomToast;

import org.json.JSONObject;

// 兑换优惠券的结果: 成功后通过刷新广播更新两个列表
class CouponExchangeResponseListener implements Response.Listener<JSONObject> {
	final M1_CuponActivity activity;

	CouponExchangeResponseListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A missing result reads as 0 and counts as failure; a missing msg then shows an empty
		// toast.
		if (response.optInt("result") == 1) {
			CusTomToast.showToast(activity, "兑换成功", 1000);
			ActivityRefresher.refreshActivity(activity, "coupon");
		} else {
			CusTomToast.showToast(activity, response.optString("msg"), 1000);
		}
	}
}
