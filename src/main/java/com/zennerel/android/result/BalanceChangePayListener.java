/*
 * Undoes the pay-button lock set by PayButtonListener when the user leaves the dialog, so the
 * order can be submitted again.
 */
package com.zennerel.android.result;

import android.content.DialogInterface;

// 更换支付方式：关闭提示，重新选择
class BalanceChangePayListener implements DialogInterface.OnClickListener {
	final R1_ResultByOrderActivity activity;

	BalanceChangePayListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.payButton.setEnabled(true);
	}
}
