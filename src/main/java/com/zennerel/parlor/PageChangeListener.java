/*
 * Stores the newly selected page index as a decimal string in the activity's selectedTab; for
 * example, page 2 becomes "2".
 */
package com.zennerel.parlor;

import android.support.v4.view.ViewPager;

// 翻页时记下选中的标签
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final P1_NParlorDtlActivity activity;

	PageChangeListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedTab = position + "";
	}
}
