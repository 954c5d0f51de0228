package com.zennerel.order.activity;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;
import com.zennerel.library.view.CusTomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 套餐退款详情返回后显示
class PackRefundDtlResponseListener implements Response.Listener<JSONObject> {
	final O3_RefundDtlByPackActivity activity;

	PackRefundDtlResponseListener(O3_RefundDtlByPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Map info;
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			info = (Map) JsonParser.toObject(response.get("info"));
		} catch (JSONException e) {
			CusTomToast.showToast(activity, e.getMessage(), 1000);
			return;
		}
		activity.initContentView(info);
	}
}
