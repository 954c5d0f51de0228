package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 钱包兑换的结果: 成功后回到上一页
class ExchangeCallback implements HttpClient.ResponseCallback {
	final MW2_ExChangeMainActivity activity;

	ExchangeCallback(MW2_ExChangeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "兑换成功", 1000);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
