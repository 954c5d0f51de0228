package com.zennerel.android.result;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 订单确认后按所选方式支付：0 微信，1 支付宝，2 悦享钱包
class SubmitOrderListener implements HttpClient.ResponseCallback {
	final R1_ResultByOrderActivity activity;

	SubmitOrderListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		activity.progressDialog.dismiss();
		if (!"1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
			activity.payButton.setEnabled(true);
			return;
		}
		Map info = (Map) response.get("info");
		activity.payPrice = info.get("paidAmount") + "";
		switch (activity.payMethodAdapter.getCurrentItem()) {
		case 0:
			activity.payByWX();
			break;
		case 1:
			new Thread(new AlipayTask(activity, info.get("payInfo") + "")).start();
			break;
		default:
			activity.getBalance();
			break;
		}
	}
}
