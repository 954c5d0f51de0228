/*
 * Clears HomeActivity's static exitPressed flag when a message with what 0 arrives; other messages
 * are ignored.
 */
package com.zennerel.home;

import android.os.Handler;
import android.os.Message;

// 按返回键两秒后：再按返回不再退出
class ExitHandler extends Handler {
	final HomeActivity activity;

	ExitHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0)
			HomeActivity.exitPressed = false;
	}
}
