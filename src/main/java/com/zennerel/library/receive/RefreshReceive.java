/*
 * Registers itself on a stored Context for one refresh action and forwards each matching broadcast
 * to the current RefreshListener.
 */
package com.zennerel.library.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class RefreshReceive extends BroadcastReceiver {
	public RefreshListener refreshListener;

	public Context context;

	public RefreshReceive(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// refreshListener must be set before a broadcast arrives; registerBroadCast sets it.
		refreshListener.onRefresh(context, intent);
	}

	public void registerBroadCast(RefreshListener listener) {
		this.refreshListener = listener;
		IntentFilter mFilter = new IntentFilter();
		// Only broadcasts with action "com.zennerel.android.refresh" are delivered.
		mFilter.addAction("com.zennerel.android.refresh");
		context.registerReceiver(this, mFilter);
	}

	public void setRefreshReceiveListener(RefreshListener listener) {
		this.refreshListener = listener;
		return;
	}

	public void unregisterReceiver() {
		context.unregisterReceiver(this);
		// After this the context is null, so this instance cannot be registered or unregistered
		// again.
		context = null;
	}
}
