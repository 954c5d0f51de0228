package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 充值支付的通知结果
class PayNotifyResponseListener implements HttpClient.ResponseCallback {
	final MW2_RechargeMainActivity activity;

	PayNotifyResponseListener(MW2_RechargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "充值成功", 1000);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
