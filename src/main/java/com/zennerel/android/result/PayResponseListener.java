/*
 * Handles the server's JSON reply to a payment notice. A result of 1 opens the result screen;
 * anything else shows the server's msg and unlocks the pay button.
 */
package com.zennerel.android.result;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.zennerel.library.view.CusTomToast;

import org.json.JSONObject;

// 支付通知的结果：成功时打开支付结果页，失败时提示原因
class PayResponseListener implements Response.Listener<JSONObject> {
	final R1_ResultByOrderActivity activity;

	PayResponseListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// optInt returns 0 for a missing result, so a reply without it counts as a failure.
		if (response.optInt("result") == 1) {
			showResult(activity);
		} else {
			CusTomToast.showToast(activity, response.optString("msg"), 1000);
			activity.payButton.setEnabled(true);
		}
	}

	/** The order is paid: the result screen opens and this one closes, telling its starter. */
	static void showResult(R1_ResultByOrderActivity activity) {
		Intent intent = new Intent(activity, R2_PayResultActivity.class);
		intent.putExtra("orderId", R1_ResultByOrderActivity.orderId);
		activity.startActivity(intent);
		// setResult runs before finish, so the activity that started this screen receives
		// RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
