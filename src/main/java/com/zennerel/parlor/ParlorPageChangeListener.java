/*
 * Uncolours the old tab before changing currentTab, then colours the new one, so the old tab loses
 * its highlight and the new one gains it; the pager height then follows the selected page.
 */
package com.zennerel.parlor;

import android.support.v4.view.ViewPager;

// 翻页时标出当前标签，并按这一页的内容调整分页器高度
class ParlorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final P1_ParlorDtlActivity activity;

	ParlorPageChangeListener(P1_ParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.initTabColor(false);
		activity.currentTab = position;
		activity.initTabColor(true);
		activity.resetViewPagerHeight(position);
	}
}
