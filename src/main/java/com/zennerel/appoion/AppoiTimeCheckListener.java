/*
 * Returns the time picked in A2_AppoionTimeBy30Activty's ServiceTimeView to the caller as the
 * extras "time" (a long) and "index", then closes the picker.
 */
package com.zennerel.appoion;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.widget.time.ServiceTimeView;

// 选定时间后返回给预约页
class AppoiTimeCheckListener implements ServiceTimeView.OnCheckTimeListener {
	final A2_AppoionTimeBy30Activty activity;

	AppoiTimeCheckListener(A2_AppoionTimeBy30Activty activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckTime(long time, int index) {
		Intent data = new Intent();
		data.putExtra("time", time);
		data.putExtra("index", index);
		// The result must be set before finish, or the caller would not receive RESULT_OK with
		// this Intent.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
