/*
 * Calls UserFragment.getUserBaseInfo after a successful login and after a logout, so the account
 * block is redrawn in both cases.
 */
package com.zennerel.home;

import android.content.Intent;

import com.zennerel.client.netwrok.listener.LoginResultListener;

// 登录或退出登录后：重新显示帐号
class UserLoginListener implements LoginResultListener {
	final UserFragment fragment;

	UserLoginListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginSuccess(Intent intent) {
		fragment.getUserBaseInfo();
	}

	@Override
	public void onLogout(Intent intent) {
		fragment.getUserBaseInfo();
	}
}
