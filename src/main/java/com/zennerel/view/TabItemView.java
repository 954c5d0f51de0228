/*
 * Builds a tab from a centred text filling the frame and a full-width indicator view laid over the
 * frame's bottom edge.
 */
package com.zennerel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** A tab: its text in the middle and an indicator line along the bottom. */
public class TabItemView extends FrameLayout {
	public TextView textView;
	public View indicatorView;

	public TabItemView(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorView = new View(context);
		// The height 2 is raw pixels, not dp; added after the text, the indicator is drawn on top
		// of it at the bottom.
		addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, 2, Gravity.BOTTOM));
	}
}
