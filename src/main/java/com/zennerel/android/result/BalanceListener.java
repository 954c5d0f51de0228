/*
 * Handles the wallet balance reply and picks the next step of a wallet payment.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.MddPayDialog;

import java.util.Map;

// 钱包余额返回：未设支付密码或余额不足时提示，否则输入支付密码
class BalanceListener extends ReplyListener {
	final R1_ResultByOrderActivity activity;

	BalanceListener(R1_ResultByOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object value) {
		Map info = (Map) value;
		double balance = Double.parseDouble(info.get("balance") + "");
		double price = Double.parseDouble(activity.payPrice);
		// The password check comes first: if isPayPsw is not "1", the user is sent to set a
		// password even when the balance would cover the price.
		if (!"1".equals(info.get("isPayPsw") + "")) {
			activity.showNoPayPasswdDialog();
		} else if (balance < price) {
			activity.showNoEnoughBalanceDialog();
		} else {
			activity.payDialog = new MddPayDialog(activity);
			activity.payDialog.setOnActionClickListener(new MddPayActionListener(activity));
			activity.payDialog.show();
			activity.payDialog.update(price, balance);
		}
	}

	@Override
	protected void onFailure(String msg) {
		super.onFailure(msg);
		// Unlocks the pay button so that a failed balance request does not leave it disabled.
		activity.payButton.setEnabled(true);
	}
}
