package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 保存支付密码的结果
class SetPayPswCallback implements HttpClient.ResponseCallback {
	final PayPasswordFragment fragment;

	SetPayPswCallback(PayPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		Activity activity = fragment.getActivity();
		if (activity == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "支付密码设置成功", 1000);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
