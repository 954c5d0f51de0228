/*
 * Lets the user pick a bank for a refund form. A click on the field opens a dialog listing
 * R.array.banks. The chosen entry is written into the EditText given at construction.
 */
package com.zennerel.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.zennerel.android.R;

// 点击银行行：从银行列表中选择
class BankPickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final BaseRefundActivity activity;
	final EditText bankView;

	BankPickListener(BaseRefundActivity activity, EditText bankView) {
		this.activity = activity;
		this.bankView = bankView;
	}

	@Override
	public void onClick(View v) {
		// The listener passes itself as the item listener, so the choice comes back to the dialog
		// onClick below.
		new AlertDialog.Builder(activity).setTitle("请选择所属银行").setItems(R.array.banks, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is an index into the same R.array.banks the dialog showed, read again here, so
		// both reads must use that one array.
		bankView.setText(activity.getResources().getStringArray(R.array.banks)[which]);
	}
}
