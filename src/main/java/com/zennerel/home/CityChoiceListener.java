/*
 * Takes the tapped index into the same names array the dialog shows. It saves that name as the
 * city in the account preferences, then asks HomeActivity to refresh for it. commit writes
 * synchronously, so the new city is saved before the refresh starts.
 */
package com.zennerel.home;

import android.content.DialogInterface;

import com.zennerel.library.config.AppConfig;

// 选定城市：记下并按这个城市刷新首页
class CityChoiceListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	final String[] names;

	CityChoiceListener(HomeFragment fragment, String[] names) {
		this.fragment = fragment;
		this.names = names;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.getAccount(fragment.getActivity()).edit().putString("city", names[which]).commit();
		((HomeActivity) fragment.getActivity()).refreshHome(names[which]);
	}
}
