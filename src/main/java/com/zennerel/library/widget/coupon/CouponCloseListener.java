/*
 * Reports a tap on the close icon, reading CouponView's listener at click time; with none set, the
 * tap does nothing.
 */
package com.zennerel.library.widget.coupon;

import android.view.View;

// 关闭优惠券列表
class CouponCloseListener implements View.OnClickListener {
	final CouponView couponView;

	CouponCloseListener(CouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public void onClick(View v) {
		if (couponView.onActionEndListener != null)
			couponView.onActionEndListener.onCancle();
	}
}
