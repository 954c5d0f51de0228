/*
 * Starts A1_NAppoionActivity and finishes A3_AppoiOrderActivity, so going back from the new form
 * skips the order page.
 */
package com.zennerel.appoion;

import android.content.Intent;
import android.view.View;

// 马上预约：打开预约页
class SendClickListener implements View.OnClickListener {
	final A3_AppoiOrderActivity activity;

	SendClickListener(A3_AppoiOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, A1_NAppoionActivity.class));
		activity.finish();
	}
}
