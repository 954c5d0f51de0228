/*
 * Starts A2_AppoionTimeActivty for a result tagged with the activity's timeRequestCode; the
 * clicked view is not used, so any row can carry this listener.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// 预约时间行：打开选择时间页
class TimeRowClickListener implements View.OnClickListener {
	final A1_AppoionActivity activity;
	final Context context;

	TimeRowClickListener(A1_AppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(context, A2_AppoionTimeActivty.class), activity.timeRequestCode);
	}
}
