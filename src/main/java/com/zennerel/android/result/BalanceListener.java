package com.zennerel.android.result;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.view.MddPayDialog;

import java.util.Map;

// 钱包余额返回：未设支付密码或余额不足时提示，否则输入支付密码
class BalanceListener implements HttpClient.ResponseCallback {
	final R1_ResultByOrderActivity activity;

	BalanceListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
			activity.payButton.setEnabled(true);
			return;
		}
		Map info = (Map) response.get("info");
		double balance = Double.parseDouble(info.get("balance") + "");
		double price = Double.parseDouble(activity.payPrice);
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
}
