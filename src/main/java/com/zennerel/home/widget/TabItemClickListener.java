/*
 * Forwards a slot tap to the bar's listener with the index fixed at construction; without a
 * listener, a tap does nothing.
 */
package com.zennerel.home.widget;

import android.view.View;

// 点击底部栏的一格：告诉监听者是第几格
class TabItemClickListener implements View.OnClickListener {
	final BottomTabBar bar;
	final int index;

	TabItemClickListener(BottomTabBar bar, int index) {
		this.bar = bar;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null)
			bar.listener.onCheck(index);
	}
}
