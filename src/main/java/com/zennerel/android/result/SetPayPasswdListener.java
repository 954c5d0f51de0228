/*
 * Opens MW2_SetPswMainActivity from the order screen; this handler neither dismisses the dialog
 * nor changes the pay button.
 */
package com.zennerel.android.result;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennerel.mc.MW2_SetPswMainActivity;

// 设置支付密码：打开钱包的支付密码设置页
class SetPayPasswdListener implements DialogInterface.OnClickListener {
	final R1_ResultByOrderActivity activity;

	SetPayPasswdListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, MW2_SetPswMainActivity.class));
	}
}
