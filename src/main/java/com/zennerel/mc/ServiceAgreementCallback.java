/*
 * Turns the agreement's HTML content into plain text for the agreement screen.
 */
package com.zennerel.mc;

import android.text.Html;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 服务协议: 页面显示纯文本
class ServiceAgreementCallback extends ReplyListener {
	final M2_ServiceAgreementActivity activity;

	ServiceAgreementCallback(M2_ServiceAgreementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		String content = (String) ((Map) info).get("content");
		// A missing content key passes null through; otherwise Html.fromHtml drops the tags and
		// trim removes outer whitespace, e.g. "<p>Terms</p>" becomes "Terms".
		activity.initContentView(content == null ? null : Html.fromHtml(content).toString().trim());
	}
}
