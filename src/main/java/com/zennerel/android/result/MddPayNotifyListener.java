package com.zennerel.android.result;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 钱包支付结果：成功时打开支付结果页，失败(如支付密码错误)时提示并清空密码
class MddPayNotifyListener implements HttpClient.ResponseCallback {
	final R1_ResultByOrderActivity activity;

	MddPayNotifyListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			activity.payDialog.dismiss();
			PayResponseListener.showResult(activity);
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
			activity.payDialog.clear();
		}
	}
}
