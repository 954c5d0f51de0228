/*
 * Converts the package refund reply from JSON into a Map and passes it to RefundPostCallback, so
 * package refunds share the plain refund's result handling but open O3_RefundDtlByPackActivity on
 * success.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 套餐退款结果：同退款申请，成功时打开套餐退款详情
class PackRefundResponseListener implements Response.Listener<JSONObject> {
	final O3_PackRefundActivity activity;

	PackRefundResponseListener(O3_PackRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Map reply;
		try {
			reply = (Map) JsonParser.toObject(response);
		} catch (JSONException e) {
			// An unparsable reply ends here, so no toast is shown and the refund screen stays
			// open.
			return;
		}
		new RefundPostCallback(activity, O3_RefundDtlByPackActivity.class).onResponse(reply);
	}
}
