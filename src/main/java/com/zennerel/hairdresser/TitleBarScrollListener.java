/*
 * Switches the title bar between a transparent and an opaque style around a scroll threshold. The
 * current style is kept in scrollAlpha (1 opaque, -1 transparent), which CollectListener reads to
 * pick icons that match.
 */
package com.zennerel.hairdresser;

import android.graphics.Color;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;

// 头部滚到标题栏下面时标题栏变为不透明并换深色图标，滚回时恢复透明和白色图标
class TitleBarScrollListener implements MyMainScrollView.OnScrollListener {
	final H2_HrterDtlActivity activity;

	TitleBarScrollListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// Only collectFlag "1" counts as collected; any other value, null included, picks the
		// uncollected icon.
		boolean collected = "1".equals(activity.collectFlag);
		// The threshold is 180dp minus 48dp, that is 132dp. At density 2 this is 360 minus 96, or
		// 264px, so scrollY 264 turns the bar opaque.
		if (scrollY >= DensityUtil.dip2px(180) - DensityUtil.dip2px(48)) {
			// The scrollAlpha guard restyles the views only when the threshold is crossed, not on
			// every scroll event.
			if (activity.scrollAlpha != 1) {
				activity.scrollAlpha = 1;
				activity.titleBar.getBackground().setAlpha(255);
				activity.titleBar.ttileView.setTextColor(Color.parseColor("#333333"));
				activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left);
				activity.titleBar.setCollentImageView(collected ? R.drawable.icon_dtl_collented : R.drawable.icon_dtl_uncollent_red);
			}
		} else if (activity.scrollAlpha != -1) {
			activity.scrollAlpha = -1;
			activity.titleBar.getBackground().setAlpha(0);
			activity.titleBar.ttileView.setTextColor(Color.TRANSPARENT);
			activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left_white);
			activity.titleBar.setCollentImageView(collected ? R.drawable.icon_dtl_collented_white : R.drawable.icon_dtl_uncollent_white);
		}
	}
}
