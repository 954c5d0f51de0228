/*
 * Hands the works grid's scroll-up reports to the outer scroll view, which uses each one as its
 * scrollable flag.
 */
package com.zennerel.parlor;

import com.zennerel.library.view.ScrollLimitGridView;

// 作品页滚到顶还往下拉时交还给外层滚动，否则由作品页自己滚动
class WorksScrollListener implements ScrollLimitGridView.OnChildScrollUpListener {
	final P1_NParlorDtlActivity activity;

	WorksScrollListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChildScrollUp(boolean up) {
		activity.scrollView.setScrollable(up);
	}
}
