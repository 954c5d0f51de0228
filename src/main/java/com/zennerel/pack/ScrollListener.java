/*
 * Switches the package title bar between two looks as the page scrolls, using the cover's measured
 * height minus the 48dp bar as the threshold.
 */
package com.zennerel.pack;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;

// 封面滚到标题栏下时标题栏变为不透明并换成彩色图标，滚回时恢复透明和白色图标
class ScrollListener implements MyMainScrollView.OnScrollListener {
	final BasePackActivity activity;

	ScrollListener(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// The favourite icon is chosen from collectFlag, so each look keeps the current favourite
		// state.
		boolean collected = "1".equals(activity.collectFlag);
		// For example, a 540 px cover with 48dp as 144 px gives a threshold of 396, so scrollY 400
		// switches to the opaque look.
		if (scrollY >= activity.coverImage.getMeasuredHeight() - DensityUtil.dip2px(48)) {
			// barAlpha records the look already applied, as 1 for opaque and -1 for transparent,
			// so icons and background change only when the threshold is crossed.
			if (activity.barAlpha != 1) {
				activity.barAlpha = 1;
				activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left);
				activity.titleBar.setCollentImageView(collected ? R.drawable.icon_dtl_collented
						: R.drawable.icon_dtl_uncollent_red);
				// The background drawable's alpha is set to 255 or 0, fully opaque or fully clear,
				// with no fading in between.
				activity.titleBar.getBackground().setAlpha(255);
			}
		} else if (activity.barAlpha != -1) {
			activity.barAlpha = -1;
			activity.titleBar.setLeftImageView(R.drawable.icon_dtl_arrow_left_white);
			activity.titleBar.setCollentImageView(collected ? R.drawable.icon_dtl_collented_white
					: R.drawable.icon_dtl_uncollent_white);
			activity.titleBar.getBackground().setAlpha(0);
		}
	}
}
