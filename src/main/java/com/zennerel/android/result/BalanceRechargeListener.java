/*
 * Dialog button handler that opens MW2_RechargeMainActivity on top of the order screen; it leaves
 * the pay button as it is.
 */
package com.zennerel.android.result;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennerel.mc.MW2_RechargeMainActivity;

// 账号充值：打开钱包充值页
class BalanceRechargeListener implements DialogInterface.OnClickListener {
	final R1_ResultByOrderActivity activity;

	BalanceRechargeListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, MW2_RechargeMainActivity.class));
	}
}
