package com.zennerel.pack;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 取消收藏结果：成功时换成未收藏图标
class CancelCollectCallback implements Response.Listener<JSONObject> {
	final BasePackActivity activity;

	CancelCollectCallback(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.getInt("result") == 1) {
				activity.collectFlag = "0";
				activity.titleBar.setCollentImageView(activity.barAlpha == -1 ? R.drawable.icon_dtl_uncollent_white
						: R.drawable.icon_dtl_uncollent_red);
				Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
