package com.zennerel.parlor;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 门店基本信息返回：填写门店卡片
class ParlorInfoResponseListener implements Response.Listener<JSONObject> {
	final P1_ParlorDtlActivity activity;

	ParlorInfoResponseListener(P1_ParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			activity.initParBaseInfoData((Map) JsonParser.toObject(response.get("info")));
		} catch (JSONException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
