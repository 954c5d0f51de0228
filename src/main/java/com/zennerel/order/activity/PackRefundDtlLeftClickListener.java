/*
 * Left title-bar button on the package refund detail screen; a click finishes that activity.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class PackRefundDtlLeftClickListener implements View.OnClickListener {
	final O3_RefundDtlByPackActivity activity;

	PackRefundDtlLeftClickListener(O3_RefundDtlByPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
