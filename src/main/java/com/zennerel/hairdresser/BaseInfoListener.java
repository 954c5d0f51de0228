package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 美容师基本信息返回：填写头部、店铺、收藏状态和标签
class BaseInfoListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;

	BaseInfoListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			Map info = (Map) JsonParser.toObject(response.get("info"));
			activity.initBaseInfoData(info);
			activity.initBaseTagData(info);
		} catch (JSONException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
