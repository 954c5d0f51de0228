package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.appoion.adapter.AppoionModel;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

// 美容师的服务项目返回：替换网格里的项目
class ProListListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;

	ProListListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			List list = (List) ((Map) JsonParser.toObject(response.get("info"))).get("list");
			activity.proList.clear();
			activity.proList.addAll(list);
			if (activity.appoionModel == null) {
				activity.appoionModel = new AppoionModel(activity, activity.proList);
				activity.proGridView.setAdapter(activity.appoionModel);
			} else {
				activity.appoionModel.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
