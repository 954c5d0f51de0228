/*
 * Click handler that starts O3_RefundDescActivity from the package refund detail activity it
 * holds, with no extras.
 */
package com.zennerel.order.activity;

import android.content.Intent;
import android.view.View;

// 打开退款说明
class PackRefundDtlRightClickListener implements View.OnClickListener {
	final O3_RefundDtlByPackActivity activity;

	PackRefundDtlRightClickListener(O3_RefundDtlByPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, O3_RefundDescActivity.class));
	}
}
