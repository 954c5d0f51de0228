/*
 * Opens HomeActivity's prompt view when "公告" is tapped; the hosting activity must be a
 * HomeActivity, or the cast fails.
 */
package com.zennerel.home;

import android.view.View;

// 公告：显示或收起公测提示
class NoticeClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	NoticeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((HomeActivity) fragment.getActivity()).showPromptView();
	}
}
