/*
 * Watches the outer scroll position and switches the title bar between two looks.
 * activity.titleAlpha (1 for opaque, -1 for transparent) acts as a latch, so each look is applied
 * once per crossing rather than on every scroll event.
 */
package com.zennerel.parlor;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;

// 头图滚到标题栏下面时标题栏变为不透明并换深色图标，滚回时恢复透明和白色图标
class ScrollListener implements MyMainScrollView.OnScrollListener {
	final P1_NParlorDtlActivity activity;

	ScrollListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// The threshold is 180dp minus 48dp, which is 132dp of scroll; at density 2 that is 360px
		// minus 96px, or 264px.
		if (scrollY >= DensityUtil.dip2px(180) - DensityUtil.dip2px(48)) {
			// Calls showCollectIcon again so the collect icon matches the new bar.
			if (activity.titleAlpha != 1) {
				activity.titleAlpha = 1;
				activity.titleBar.getBackground().setAlpha(255);
				activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left);
				activity.showCollectIcon();
			}
		} else if (activity.titleAlpha != -1) {
			activity.titleAlpha = -1;
			activity.titleBar.getBackground().setAlpha(0);
			activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left_white);
			activity.showCollectIcon();
		}
	}
}
