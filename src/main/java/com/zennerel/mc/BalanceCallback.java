package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 钱包余额返回后显示
class BalanceCallback implements HttpClient.ResponseCallback {
	final MW1_WalletMainActivity activity;

	BalanceCallback(MW1_WalletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			Object balance = ((Map) response.get("info")).get("balance");
			activity.walletView.setBalance(activity.decimalFormat.format(Double.parseDouble(balance + "")));
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
