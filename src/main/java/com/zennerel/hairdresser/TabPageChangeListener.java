/*
 * On a page change it calls initTabColor(false) while currentTab still holds the old page, then
 * initTabColor(true) once it holds the new one.
 */
package com.zennerel.hairdresser;

import android.support.v4.view.ViewPager;

// 翻页时把选中标签移到当前页
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final H2_HrterDtlActivity activity;

	TabPageChangeListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.initTabColor(false);
		activity.currentTab = position;
		activity.initTabColor(true);
	}
}
