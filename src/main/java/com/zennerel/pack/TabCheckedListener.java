/*
 * Passes the checked tab id from PagerTabsView to the activity's showFragment, which switches
 * between the detail and comment tabs.
 */
package com.zennerel.pack;

import android.view.View;

import com.zennerel.library.view.PagerTabsView;

// 服务详情/顾客评论切换
class TabCheckedListener implements PagerTabsView.OnCheckedChangeListener {
	final BasePackActivity activity;

	TabCheckedListener(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChecked(View v, int checkedId) {
		activity.showFragment(checkedId);
	}
}
