/*
 * Handles a tap on A1_AppoionActivity's project row by opening A2_AppoiProActivity for a result
 * under projectRequestCode.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// 预约项目行：打开预约项目列表
class ProjectRowClickListener implements View.OnClickListener {
	final A1_AppoionActivity activity;
	final Context context;

	ProjectRowClickListener(A1_AppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(context, A2_AppoiProActivity.class), activity.projectRequestCode);
	}
}
