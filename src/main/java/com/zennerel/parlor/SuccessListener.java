package com.zennerel.parlor;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 资质返回：显示名称、电话、地址和荣誉图片
class SuccessListener implements Response.Listener<JSONObject> {
	final ShopAptitudeActivity activity;

	SuccessListener(ShopAptitudeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			activity.initData((Map) JsonParser.toObject(response.get("info")));
		} catch (JSONException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
