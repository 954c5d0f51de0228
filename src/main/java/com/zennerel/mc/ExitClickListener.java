/*
 * Logs the user out from a settings screen: clears the account identity keys, broadcasts the
 * logout and closes the screen.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.view.View;

import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.config.AppConfig;

// 退出登录: 清除帐号信息(城市等设备上的设置保留), 通知其他页面, 关闭设置
class ExitClickListener implements View.OnClickListener {
	final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit() writes synchronously, so the three keys are already gone when the broadcast
		// below reaches its receivers.
		AppConfig.getAccount(activity).edit().remove("uid").remove("userName").remove("phone").commit();
		LoginResultReceiver.sendLogoutBroadcast(activity, null);
		activity.finish();
	}
}
