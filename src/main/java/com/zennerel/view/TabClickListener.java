/*
 * Holds one tab's index and, when that tab is tapped, asks the TabViewPager to show the page at
 * that index.
 */
package com.zennerel.view;

import android.view.View;

// 点击标签: 显示对应的页
class TabClickListener implements View.OnClickListener {
	final TabViewPager tabViewPager;
	final int position;

	TabClickListener(TabViewPager tabViewPager, int position) {
		this.tabViewPager = tabViewPager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabViewPager.setCurrentItem(position);
	}
}
