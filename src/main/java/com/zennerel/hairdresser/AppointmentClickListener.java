/*
 * Calls the activity's onActivityResult directly with request 1 and RESULT_OK for a logged-in
 * user, so a logged-in tap and a return from login go through the same handler.
 */
package com.zennerel.hairdresser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennerel.library.config.AppConfig;
import com.zennerel.rq.activity.RQ1_LoginActivity;

// 预约美容师：未登录先登录(请求1)，已登录直接按请求1的结果打开预约页
class AppointmentClickListener implements View.OnClickListener {
	final H2_HrterDtlActivity activity;

	AppointmentClickListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A user id above 0 counts as logged in; 0 or less starts login instead.
		if (AppConfig.getUserId(activity) > 0) {
			activity.onActivityResult(1, Activity.RESULT_OK, null);
		} else {
			activity.startActivityForResult(new Intent(activity, RQ1_LoginActivity.class), 1);
		}
	}
}
