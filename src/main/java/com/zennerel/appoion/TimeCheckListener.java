/*
 * Returns the time picked in A2_AppoionTimeActivty as formatted text under "date" rather than as
 * milliseconds.
 */
package com.zennerel.appoion;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.widget.time.ServiceTimeView;

import java.text.SimpleDateFormat;
import java.util.Date;

// 选定时间后以文字返回给填写预约页
class TimeCheckListener implements ServiceTimeView.OnCheckTimeListener {
	final A2_AppoionTimeActivty activity;

	TimeCheckListener(A2_AppoionTimeActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckTime(long time, int index) {
		Intent data = new Intent();
		// Formatted in the device's default time zone; for example, half past two in the afternoon
		// gives text ending in " 14:30".
		data.putExtra("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
