/*
 * Moves headerText between headerContainer in the list header and titleSpacer under the floating
 * title bar as the list scrolls.
 */
package com.zennerel.hairdresser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zennerel.library.util.DensityUtil;

// 头部的标题条滚到浮动标题栏下时移到栏下的容器里停住，滚回时放回头部
class ListScrollListener implements AbsListView.OnScrollListener {
	final BaseDtlFragmentActivity activity;

	ListScrollListener(BaseDtlFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View header = view.getChildAt(0);
		// Pins once the header row has left the screen, or once its top plus the container's top
		// is within 48dp of the top. Example: header top -100px and container top 40px gives -60,
		// which is below the 48dp pixel value, so it pins.
		boolean pinned = firstVisibleItem > 0
				|| header != null && header.getTop() + activity.headerContainer.getTop() < DensityUtil.dip2px(48);
		ViewGroup target = pinned ? activity.titleSpacer : activity.headerContainer;
		// Reparent only when the target differs: onScroll fires over and over, and a view must
		// leave its old parent before addView accepts it.
		if (activity.headerText.getParent() != target) {
			((ViewGroup) activity.headerText.getParent()).removeView(activity.headerText);
			target.addView(activity.headerText);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
