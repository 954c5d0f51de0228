package com.zennerel.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the home screen: while it is started it hears the broadcast that refreshes the home
 * for a city (extra "city") and the one that closes it. The subclass unregisters the receiver.
 */
public class BaseActivity extends FragmentActivity {
	public static final String ACTION_REFRESH = "com.zennerel.android.action.refreshHome";
	public static final String ACTION_EXIT = "com.zennerel.android.action.exitHome";

	BroadcastReceiver receiver;

	void refreshHome(String city) {
	}

	void exitActivity() {
	}

	/** Registers the receiver once; later calls while it is registered do nothing. */
	public void registerBroadcastReceiver() {
		if (receiver != null)
			return;
		receiver = new HomeBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter(ACTION_REFRESH);
		filter.addAction(ACTION_EXIT);
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
