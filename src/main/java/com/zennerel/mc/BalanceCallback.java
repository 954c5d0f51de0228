/*
 * Shows the wallet balance from the reply on the wallet view, formatted with the activity's
 * decimalFormat.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 钱包余额返回后显示
class BalanceCallback extends ReplyListener {
	final MW1_WalletMainActivity activity;

	BalanceCallback(MW1_WalletMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		Object balance = ((Map) info).get("balance");
		// balance goes through its text to a double, so a missing balance throws
		// NumberFormatException.
		activity.walletView.setBalance(activity.decimalFormat.format(Double.parseDouble(balance + "")));
	}
}
