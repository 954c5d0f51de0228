/*
 * Negative-button handler for the cancel-order dialog; it only dismisses the dialog and changes
 * nothing else.
 */
package com.zennerel.order.activity;

import android.content.DialogInterface;

// 取消：关闭对话框
class CancelDialogListener implements DialogInterface.OnClickListener {
	final O1_OrderDtlActivity activity;

	CancelDialogListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
