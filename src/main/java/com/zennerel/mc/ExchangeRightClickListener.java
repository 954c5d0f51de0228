/*
 * Shows the coupon code dialog from the coupon screen, building it on first use.
 */
package com.zennerel.mc;

import android.view.View;

import com.zennerel.library.view.ExChangeDialog;

// 兑换: 弹出兑换优惠码的对话框
class ExchangeRightClickListener implements View.OnClickListener {
	final M1_CuponActivity activity;

	ExchangeRightClickListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is created and given its CouponCodeListener only once and kept on the
		// activity, so later clicks reuse it instead of adding listeners again.
		if (activity.exchangeDialog == null) {
			activity.exchangeDialog = new ExChangeDialog(activity);
			activity.exchangeDialog.setOnClickListener(new CouponCodeListener(activity));
		}
		activity.exchangeDialog.show();
	}
}
