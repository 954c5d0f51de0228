/*
 * Disabling the button before beOrder stops repeated taps from submitting twice; the failure and
 * cancel handlers re-enable it.
 */
package com.zennerel.android.result;

import android.view.View;

// 立即支付：确认订单后按所选方式支付
class PayButtonListener implements View.OnClickListener {
	final R1_ResultByOrderActivity activity;

	PayButtonListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payButton.setEnabled(false);
		activity.beOrder();
	}
}
