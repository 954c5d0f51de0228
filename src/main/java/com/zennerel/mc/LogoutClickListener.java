package com.zennerel.mc;

import android.content.Intent;
import android.view.View;

import com.zennerel.library.config.AppConfig;

// 退出登录: 清除帐号信息, 通知其他页面, 关闭设置
class LogoutClickListener implements View.OnClickListener {
	final M2_SetActivity activity;

	LogoutClickListener(M2_SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppConfig.getAccount(activity).edit().clear().commit();
		// the logout broadcast of client.netwrok.receiver.LoginResultReceiver.sendLogoutBroadcast
		activity.sendBroadcast(new Intent("com.zennerel.android.action.logout"));
		activity.finish();
	}
}
