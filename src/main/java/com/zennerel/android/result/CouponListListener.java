/*
 * Runs on each coupon list reply. The list read from info.list replaces activity.coupons, which
 * CouponSelectListener later indexes by position.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 可用优惠券返回后保存，弹窗已打开时一并显示
class CouponListListener implements HttpClient.ResponseCallback {
	final R1_ResultByOrderActivity activity;

	CouponListListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		// Any result other than "1" is ignored without a message, and the earlier coupons stay in
		// place.
		if (!"1".equals(response.get("result") + ""))
			return;
		activity.coupons = (List) ((Map) response.get("info")).get("list");
		if (activity.couponView != null)
			activity.couponView.initData(activity.coupons);
	}
}
