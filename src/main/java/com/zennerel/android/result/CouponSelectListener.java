/*
 * Cancel only closes the coupon popup; a pick stores the coupon id and recomputes payPrice.
 */
package com.zennerel.android.result;

import com.zennerel.library.widget.coupon.CouponView;

import java.text.DecimalFormat;
import java.util.Map;

// 选定优惠券：显示其名称和金额，实付金额减去优惠
class CouponSelectListener implements CouponView.OnActionEndListener {
	final R1_ResultByOrderActivity activity;

	CouponSelectListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancle() {
		activity.couponPopup.dismiss();
	}

	@Override
	public void onItemClick(int position) {
		Map coupon = (Map) activity.coupons.get(position);
		double money = Double.parseDouble(coupon.get("money") + "");
		activity.couponId = Integer.parseInt(coupon.get("id") + "");
		activity.couponTitleView.setText(coupon.get("title") + "");
		activity.couponMoneyView.setText("-￥" + coupon.get("money"));
		// The discount comes off price rather than the current payPrice, so a new pick replaces
		// the old one. The result is floored at zero and kept to two decimals: 99.5 minus 20 gives
		// "79.50", and 80 minus 100 gives "0.00".
		activity.payPrice = new DecimalFormat("0.00").format(Math.max(0, Double.parseDouble(activity.price) - money));
		activity.payAmountView.setText("￥" + activity.payPrice);
		activity.couponPopup.dismiss();
	}
}
