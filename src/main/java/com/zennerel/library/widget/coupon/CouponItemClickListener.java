/*
 * Passes the tapped row's position, which equals the coupon's index since CouponView's list has no
 * header rows, and ignores taps while no listener is set.
 */
package com.zennerel.library.widget.coupon;

import android.view.View;
import android.widget.AdapterView;

// 选定一张优惠券
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final CouponView couponView;

	CouponItemClickListener(CouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (couponView.onActionEndListener != null)
			couponView.onActionEndListener.onItemClick(position);
	}
}
