/*
 * Closes the recharge screen's pay-way popup without choosing a pay way, so no order is created.
 */
package com.zennerel.mc;

import android.view.View;

// 点击支付方式弹框上方的暗色区域: 关闭弹框
class PopupDismissListener implements View.OnClickListener {
	final MW2_RechargeMainActivity activity;

	PopupDismissListener(MW2_RechargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payWayPopup.dismiss();
	}
}
