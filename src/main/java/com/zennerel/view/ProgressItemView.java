/*
 * Stacks three text views, date, status and time, vertically and centred; one helper creates and
 * adds each, so the constructor's call order is the order on screen.
 */
package com.zennerel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** One step of a refund's progress: its date, its status and its time, one above the other. */
public class ProgressItemView extends LinearLayout {
	public TextView dateView;
	public TextView statusView;
	public TextView timeView;

	public ProgressItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		dateView = text(context, "#999999");
		// Status is pink, date and time grey.
		statusView = text(context, "#F04877");
		timeView = text(context, "#999999");
	}

	private TextView text(Context context, String color) {
		TextView view = new TextView(context);
		view.setTextColor(Color.parseColor(color));
		// The value returned by px2sp(22) is applied as a raw pixel size.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		// Adding the view inside the helper is what puts each text below the one made before it.
		addView(view);
		return view;
	}
}
