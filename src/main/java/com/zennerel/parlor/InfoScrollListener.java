/*
 * Passes each scroll-up report from the info tab straight to the outer scroll view as its
 * scrollable flag.
 */
package com.zennerel.parlor;

import com.zennerel.library.view.ScrollLimitView;

// 简介页滚到顶还往下拉时交还给外层滚动，否则由简介页自己滚动
class InfoScrollListener implements ScrollLimitView.OnChildScrollUpListener {
	final P1_NParlorDtlActivity activity;

	InfoScrollListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChildScrollUp(boolean up) {
		activity.scrollView.setScrollable(up);
	}
}
