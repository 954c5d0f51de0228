package com.zennerel.acthome;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 活动文章：标题、时间、内容；失败时提示服务器的消息
class ArticleResponseCallback implements HttpClient.ResponseCallback {
	final DtlActivity activity;

	ArticleResponseCallback(DtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (activity.context == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			activity.initData((Map) response.get("info"));
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
