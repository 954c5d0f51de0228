/*
 * When the booking submit fails on the network, re-enables the submit button that
 * SubmitClickListener disabled; no message is shown.
 */
package com.zennerel.appoion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 网络失败时恢复提交按钮
class SubmitErrorListener implements Response.ErrorListener {
	final A1_NAppoionActivity activity;

	SubmitErrorListener(A1_NAppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.submitButton.setEnabled(true);
	}
}
