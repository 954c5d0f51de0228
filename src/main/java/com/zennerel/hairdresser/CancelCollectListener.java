package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 取消收藏返回：成功后标记未收藏并换图标
class CancelCollectListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;

	CancelCollectListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("result") != 1) {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.collectFlag = "0";
		activity.titleBar.setCollentImageView(activity.scrollAlpha == -1 ? R.drawable.icon_dtl_uncollent_white
				: R.drawable.icon_dtl_uncollent_red);
		Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
	}
}
