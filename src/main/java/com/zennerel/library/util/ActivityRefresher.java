package com.zennerel.library.util;

import android.content.Context;
import android.content.Intent;

/** Tells the open screens that listen for the refresh broadcast (RefreshReceive) to reload. */
public class ActivityRefresher {
	public static final String ACTION_REFRESH = "com.zennerel.android.refresh";

	/** name says what changed, for example "coupon"; it goes with the broadcast as "name". */
	public static void refreshActivity(Context context, String name) {
		Intent intent = new Intent(ACTION_REFRESH);
		intent.setPackage(context.getPackageName());
		intent.putExtra("name", name);
		context.sendBroadcast(intent);
	}
}
