/*
 * Handles the booking submit reply. On result 1 it shows a success toast, opens the order list and
 * finishes the form; otherwise it shows the server's msg.
 */
package com.zennerel.appoion;

import android.content.Intent;

import com.android.volley.Response;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.order.activity.O1_OrderListActivity;

import org.json.JSONObject;

// 预约提交成功后打开订单列表，失败时提示服务器的原因
class SubmitSuccessListener implements Response.Listener<JSONObject> {
	final A1_NAppoionActivity activity;

	SubmitSuccessListener(A1_NAppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Enabled first, so that both outcomes leave the button usable.
		activity.submitButton.setEnabled(true);
		if (response.optInt("result") == 1) {
			CusTomToast.showToast(activity, "预约成功！", 1000);
			Intent intent = new Intent(activity, O1_OrderListActivity.class);
			// With CLEAR_TOP, if O1_OrderListActivity is already in the task, the activities above
			// it are closed and it comes to the front.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.optString("msg"), 1000);
		}
	}
}
