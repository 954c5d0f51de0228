/*
 * Keeps the order list's tabs in step with its ViewPager; only page selection is handled, and
 * scroll progress and scroll state changes are ignored.
 */
package com.zennerel.order.activity;

import android.support.v4.view.ViewPager;

// 翻页时切换选中的标签
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final O1_OrderListActivity activity;

	PageChangeListener(O1_OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// position is the index of the page that has just been selected.
		activity.changeTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
