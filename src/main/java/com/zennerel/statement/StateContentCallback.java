package com.zennerel.statement;

import android.text.Html;
import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 免责声明的回复：正文（HTML）显示在页面上，失败时提示服务器的消息
class StateContentCallback implements HttpClient.ResponseCallback {
	final RQStateActivity activity;

	StateContentCallback(RQStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(String.valueOf(response.get("result")))) {
			Toast.makeText(activity, String.valueOf(response.get("msg")), Toast.LENGTH_SHORT).show();
			return;
		}
		Map info = (Map) response.get("info");
		activity.contentView.setText(Html.fromHtml(String.valueOf(info.get("content"))));
	}
}
