package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 反馈提交的结果
class FeedBackResponseListener implements HttpClient.ResponseCallback {
	final M1_FeedBackActivity activity;

	FeedBackResponseListener(M1_FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "提交成功，感谢您的宝贵意见", 1000);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
