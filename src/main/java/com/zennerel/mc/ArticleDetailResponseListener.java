package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 资讯详情: 标题, 时间, 内容
class ArticleDetailResponseListener implements HttpClient.ResponseCallback {
	final M2_BtcDtlActivity activity;

	ArticleDetailResponseListener(M2_BtcDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			activity.initData((Map) response.get("info"));
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
