/*
 * Handles a tap on a bottom slot for HomeActivity, recording the index as pendingTab before
 * anything else.
 */
package com.zennerel.home;

import android.content.Intent;

import com.zennerel.home.widget.BottomTabBar;
import com.zennerel.library.base.MddApplication;
import com.zennerel.rq.activity.RQ1_LoginActivity;

// 点击底部栏：预约和"我的"先登录(请求10)，登录后再打开；其他格直接显示对应页面
class TabCheckListener implements BottomTabBar.OnCheckListener {
	final HomeActivity activity;

	TabCheckListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheck(int index) {
		activity.pendingTab = index;
		if (index == 2) {
			// Tapping slot 2 remembers the tab shown before it and sets MddApplication.isLocked,
			// even when login has to come first.
			activity.tabBeforeAppointment = activity.currentTab;
			MddApplication.isLocked = true;
		}
		if ((index == 2 || index == 4) && !activity.isLogin()) {
			activity.startActivityForResult(new Intent(activity, RQ1_LoginActivity.class), activity.appointmentRequestCode);
			return;
		}
		// This listener sets the current and highlighted tab only for slots other than 2.
		if (index != 2) {
			activity.currentTab = index;
			activity.tabBar.setCurrentTab(index);
		}
		activity.showFragment();
	}
}
