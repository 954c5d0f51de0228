/*
 * Handles home broadcasts for the given activity: an ACTION_EXIT intent makes it exit, and any
 * other action refreshes home with the intent's "city" extra.
 */
package com.zennerel.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 首页广播：按城市刷新首页，或关闭首页
class HomeBroadcastReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	HomeBroadcastReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BaseActivity.ACTION_EXIT.equals(intent.getAction())) {
			activity.exitActivity();
		} else {
			// An intent without the "city" extra passes null.
			activity.refreshHome(intent.getStringExtra("city"));
		}
	}
}
