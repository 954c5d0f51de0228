/*
 * Stores a fractional page position in pageOffset; page 1 dragged 30% toward page 2 gives 1.3.
 */
package com.zennerel.hairdresser;

import android.support.v4.view.ViewPager;

// 翻页时记下当前位置(页号加上滑过的比例)
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BaseDtlFragmentActivity activity;

	PageChangeListener(BaseDtlFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.pageOffset = position + positionOffset;
	}
}
