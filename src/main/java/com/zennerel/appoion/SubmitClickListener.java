/*
 * Submits A1_NAppoionActivity's booking. A logged-in user's booking is sent at once; otherwise the
 * login screen opens under submitRequestCode.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerel.library.config.AppConfig;
import com.zennerel.rq.activity.RQ1_LoginActivity;

// 提交预约：参数齐全时提交，未登录时先登录，登录返回后再提交
class SubmitClickListener implements View.OnClickListener {
	final A1_NAppoionActivity activity;
	final Context context;

	SubmitClickListener(A1_NAppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Kept on the activity so the same parameters can be submitted after login returns. When
		// null, the click stops here and the button stays enabled.
		activity.submitParams = activity.initParams();
		if (activity.submitParams == null)
			return;
		// Disabled on both paths to block double submits; SubmitSuccessListener and
		// SubmitErrorListener enable it again.
		activity.submitButton.setEnabled(false);
		// A user id above 0 counts as logged in.
		if (AppConfig.getUserId(context) > 0)
			activity.submitOder(activity.submitParams);
		else
			activity.startActivityForResult(new Intent(context, RQ1_LoginActivity.class), activity.submitRequestCode);
	}
}
