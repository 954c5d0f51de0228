package com.zennerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 版本检查结果：服务器的版本更新时提示下载，否则不提示
class UpdateCheckCallback implements HttpClient.ResponseCallback {
	final Context context;
	final int versionCode;

	UpdateCheckCallback(Context context, int versionCode) {
		this.context = context;
		this.versionCode = versionCode;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "") || ((Activity) context).isFinishing())
			return;
		Map info = (Map) response.get("info");
		if ((int) Double.parseDouble(info.get("version_code") + "") <= versionCode)
			return;
		new AlertDialog.Builder(context).setTitle("发现新版本 " + info.get("version_name"))
				.setMessage(info.get("content") + "").setPositiveButton("立即更新", null)
				.setNegativeButton("以后再说", null).show();
	}
}
