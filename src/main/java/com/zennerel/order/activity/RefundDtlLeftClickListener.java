/*
 * Click handler that closes the refund detail screen by finishing its activity.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class RefundDtlLeftClickListener implements View.OnClickListener {
	final O3_RefundDtlActivity activity;

	RefundDtlLeftClickListener(O3_RefundDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
