/*
 * Fades the package screen's title bar in as the page scrolls. The alpha is scrollY over 132dp,
 * the 180dp cover minus the 48dp bar, capped at 1.
 */
package com.zennerel.pack;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;

// 滚动时标题栏渐显：封面(180dp)滚到标题栏(48dp)下时完全不透明
class MoreTimesScrollListener implements MyMainScrollView.OnScrollListener {
	final MoreTimesActivity activity;

	MoreTimesScrollListener(MoreTimesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// For example, at 2 px per dp 132dp is 264 px, so scrollY 132 gives 0.5 and anything from
		// 264 up gives 1.
		activity.titleBar.setAlpha(Math.min(1f, scrollY / (float) DensityUtil.dip2px(132)));
	}
}
