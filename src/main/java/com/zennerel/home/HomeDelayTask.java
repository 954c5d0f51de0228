/*
 * Opens HomeActivity and then finishes the launch activity, so pressing back from home does not
 * return to it.
 */
package com.zennerel.home;

import android.content.Intent;

// 启动页停留时间到：进入首页并关闭启动页
class HomeDelayTask implements Runnable {
	final MainActivity activity;

	HomeDelayTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
