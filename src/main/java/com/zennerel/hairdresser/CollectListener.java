package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 收藏美容师返回：成功后标记已收藏并换图标
class CollectListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;

	CollectListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("result") != 1) {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.collectFlag = "1";
		activity.titleBar.setCollentImageView(activity.scrollAlpha == -1 ? R.drawable.icon_dtl_collented_white
				: R.drawable.icon_dtl_collented);
		Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
