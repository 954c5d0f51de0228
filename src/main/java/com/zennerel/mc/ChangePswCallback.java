package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 修改密码的结果
class ChangePswCallback implements HttpClient.ResponseCallback {
	final M3_MotifiPswActivity activity;

	ChangePswCallback(M3_MotifiPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "密码修改成功", 1000);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
