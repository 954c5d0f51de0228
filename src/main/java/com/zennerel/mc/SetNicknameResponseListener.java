package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 昵称保存成功: 记入帐号信息并返回
class SetNicknameResponseListener implements HttpClient.ResponseCallback {
	final M2_MotifyNameActivity activity;

	SetNicknameResponseListener(M2_MotifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			activity.prefs.edit().putString("userName", activity.nickname).commit();
			CusTomToast.showToast(activity, "修改成功", 1000);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
