package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 个人资料返回：简介、证书和工作经历
class PerInfoListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;

	PerInfoListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			activity.initPerInfoData((Map) JsonParser.toObject(response.get("info")));
		} catch (JSONException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
