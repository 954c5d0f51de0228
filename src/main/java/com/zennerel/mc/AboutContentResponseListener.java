package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 关于我们的内容(HTML)
class AboutContentResponseListener implements HttpClient.ResponseCallback {
	final M1_AboutOursActivity activity;

	AboutContentResponseListener(M1_AboutOursActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			activity.initContentView((String) ((Map) response.get("info")).get("content"));
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
