/*
 * Click handler that starts O3_RefundDescActivity from the plain refund detail activity, with no
 * extras.
 */
package com.zennerel.order.activity;

import android.content.Intent;
import android.view.View;

// 打开退款说明
class RefundDtlRightClickListener implements View.OnClickListener {
	final O3_RefundDtlActivity activity;

	RefundDtlRightClickListener(O3_RefundDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, O3_RefundDescActivity.class));
	}
}
