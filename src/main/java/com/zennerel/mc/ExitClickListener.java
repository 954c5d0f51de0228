package com.zennerel.mc;

import android.app.Activity;
import android.view.View;

import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.config.AppConfig;

// 退出登录: 清除帐号信息, 通知其他页面, 关闭设置
class ExitClickListener implements View.OnClickListener {
	final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppConfig.getAccount(activity).edit().clear().commit();
		LoginResultReceiver.sendLogoutBroadcast(activity, null);
		activity.finish();
	}
}
