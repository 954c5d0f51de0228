package com.zennerel.library.util;

import android.content.Context;
import android.content.Intent;

/** Closes the open screens that listen for the finish broadcast. */
public class ActivityUtil {
	public static final String ACTION_FINISH = "com.zennerel.android.finish";

	/** extras may be null. */
	public static void finishActivity(Context context, Intent extras) {
		Intent intent = new Intent(ACTION_FINISH);
		intent.setPackage(context.getPackageName());
		if (extras != null)
			intent.putExtras(extras);
		context.sendBroadcast(intent);
	}
}
