package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 美容院基本信息返回：填写图片、名称地址和各标签页
class ParlorBaseInfoCallback implements HttpClient.ResponseCallback {
	final P1_NParlorDtlActivity activity;

	ParlorBaseInfoCallback(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + ""))
			activity.initParBaseInfoData((Map) response.get("info"));
		else
			Toast.makeText(activity, response.get("msg") + "", Toast.LENGTH_SHORT).show();
	}
}
