/*
 * Recomputes the tab area's height on every global layout. For example, a 1920px screen with a
 * 50px status bar, a 96px title bar and a 100px button gives 1674px.
 */
package com.zennerel.parlor;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;

// 底部按钮量好后，标签页的高度取屏幕减去状态栏、标题栏和底部按钮
class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final P1_NParlorDtlActivity activity;

	TabLayoutListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.tabLayout.getLayoutParams();
		int height = DensityUtil.getHeight(activity) - DensityUtil.getStatusHeight(activity) - DensityUtil.dip2px(48)
				- activity.bookButton.getHeight();
		// Setting the params only when the height changes avoids a new layout pass that would fire
		// this listener again and again.
		if (params.height != height) {
			params.height = height;
			activity.tabLayout.setLayoutParams(params);
		}
	}
}
