package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 取消收藏美容院返回：成功后标记未收藏并换图标
class CancelCollectCallback implements HttpClient.ResponseCallback {
	final P1_NParlorDtlActivity activity;

	CancelCollectCallback(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "")) {
			Toast.makeText(activity, response.get("msg") + "", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.collectFlag = "0";
		activity.titleBar.setCollentImageView(activity.titleAlpha == -1 ? R.drawable.icon_dtl_uncollent_white
				: R.drawable.icon_dtl_uncollent_red);
		Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
	}
}
