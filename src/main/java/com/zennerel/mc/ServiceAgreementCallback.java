package com.zennerel.mc;

import android.text.Html;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 服务协议: 页面显示纯文本
class ServiceAgreementCallback implements HttpClient.ResponseCallback {
	final M2_ServiceAgreementActivity activity;

	ServiceAgreementCallback(M2_ServiceAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			String content = (String) ((Map) response.get("info")).get("content");
			activity.initContentView(content == null ? null : Html.fromHtml(content).toString().trim());
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
