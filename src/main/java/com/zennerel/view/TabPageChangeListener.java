/*
 * When the pager selects a new page, asks the TabViewPager to recolour its tabs so that page's tab
 * is highlighted.
 */
package com.zennerel.view;

import android.support.v4.view.ViewPager;

// 翻页时标出当前标签
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TabViewPager tabViewPager;

	TabPageChangeListener(TabViewPager tabViewPager) {
		this.tabViewPager = tabViewPager;
	}

	@Override
	public void onPageSelected(int position) {
		tabViewPager.checkTab(position);
	}
}
