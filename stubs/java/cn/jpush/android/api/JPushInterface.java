package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK, which no registry serves. Push is a cloud service: here nothing is
 * pushed, and the start and the visit statistics do nothing.
 */
public class JPushInterface {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
