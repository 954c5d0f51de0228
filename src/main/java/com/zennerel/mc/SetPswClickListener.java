/*
 * Click handler on the password screen's title bar that sends the activity back to fragment 0, the
 * first step, through showFragment.
 */
package com.zennerel.mc;

import android.view.View;

// 标题栏右侧: 回到设置密码的第一步
class SetPswClickListener implements View.OnClickListener {
	final MW2_SetPswMainActivity activity;

	SetPswClickListener(MW2_SetPswMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFragment(0);
	}
}
