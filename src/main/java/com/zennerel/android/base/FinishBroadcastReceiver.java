/*
 * Holds its activity and passes every broadcast it gets, context and intent unchanged, to that
 * activity's onReceive; filtering is left to the registration.
 */
package com.zennerel.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 把关闭页面的广播交给页面的onReceive
class FinishBroadcastReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	FinishBroadcastReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onReceive(context, intent);
	}
}
