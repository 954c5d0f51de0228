package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 收藏美容院返回：成功后标记已收藏并换图标
class CollectCallback implements HttpClient.ResponseCallback {
	final P1_NParlorDtlActivity activity;

	CollectCallback(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "")) {
			Toast.makeText(activity, response.get("msg") + "", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.collectFlag = "1";
		activity.titleBar.setCollentImageView(activity.titleAlpha == -1 ? R.drawable.icon_dtl_collented_white
				: R.drawable.icon_dtl_collented);
		Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
