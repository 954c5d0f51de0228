package com.zennerel.library.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that may be pulled 50 dp past its ends and springs back, as OverScrollListView does
 * for lists.
 */
public class OverScrollView extends ScrollView {
	private final int maxOverscrollDistance;

	public OverScrollView(Context context) {
		super(context);
		maxOverscrollDistance = (int) (context.getResources().getDisplayMetrics().density * 50);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverscrollDistance, isTouchEvent);
	}
}
