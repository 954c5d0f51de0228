/*
 * Keeps context pointing at the activity and, from onCreate to onDestroy, registers a
 * FinishBroadcastReceiver that forwards each ActivityUtil.ACTION_FINISH broadcast to the
 * subclass's onReceive.
 */
package com.zennerel.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zennerel.library.util.ActivityUtil;

/**
 * Screen that hears the finish broadcast of ActivityUtil.finishActivity while it exists and
 * hands it to onReceive.
 */
public abstract class BaseActivity extends FragmentActivity {
	public Context context;
	public BroadcastReceiver receiver;

	public abstract void onReceive(Context context, Intent intent);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		receiver = new FinishBroadcastReceiver(this);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
		registerReceiver(receiver, new IntentFilter(ActivityUtil.ACTION_FINISH), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		// Pairs the registration in onCreate; a subclass that overrides onCreate must call super,
		// or this unregister call throws for a receiver never registered.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
