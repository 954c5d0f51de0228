/*
 * Turns a tap into a launch of the booking screen. Every value is read from the detail activity's
 * fields at the moment of the click, not when the listener is built.
 */
package com.zennerel.parlor;

import android.content.Intent;
import android.view.View;

import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.library.model.AppSettings;

// 预约美容院：把美容院写进预约(传入的或新建的)并打开预约页
class BookClickListener implements View.OnClickListener {
	final P1_NParlorDtlActivity activity;

	BookClickListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reusing the existing object keeps whatever else it already holds; only the three parlor
		// fields are overwritten.
		AppSettings appointment = activity.appointment != null ? activity.appointment : new AppSettings();
		appointment.setBeautyId(activity.parlorId);
		appointment.setBeautyName(activity.parlorName);
		appointment.setAddr(activity.address);
		Intent intent = new Intent(activity, A1_NAppoionActivity.class);
		intent.putExtra("appo", appointment);
		activity.startActivity(intent);
	}
}
