package com.zennerel.pack;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 收藏结果：成功时换成已收藏图标
class CollectCallback implements Response.Listener<JSONObject> {
	final BasePackActivity activity;

	CollectCallback(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.getInt("result") == 1) {
				activity.collectFlag = "1";
				activity.titleBar.setCollentImageView(activity.barAlpha == -1 ? R.drawable.icon_dtl_collented_white
						: R.drawable.icon_dtl_collented);
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
