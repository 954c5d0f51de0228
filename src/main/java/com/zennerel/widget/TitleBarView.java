/*
 * Builds a white bar of a left text with a back arrow, a stretching centred title and a right
 * text, and handles taps on both sides itself. initView sets icon, texts, colours and pixel sizes,
 * with 0 meaning keep for the icon and colours; the constructor calls it with pink defaults. A
 * right tap goes to the right listener if one is set; a left tap goes to the left listener or,
 * with none, finishes the hosting Activity.
 */
package com.zennerel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

/**
 * Title bar: back arrow on the left, title in the middle, a text on the right. The listeners are
 * read at click time; with no left listener the back arrow finishes the screen.
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {
	public TextView leftText;
	public TextView titleText;
	public TextView rightText;
	private View.OnClickListener onLeftClickListener;
	private View.OnClickListener onRightClickListener;

	public TitleBarView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);

		leftText = new TextView(context);
		leftText.setGravity(Gravity.CENTER_VERTICAL);
		leftText.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		leftText.setOnClickListener(this);
		addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		titleText.setSingleLine();
		addView(titleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		rightText = new TextView(context);
		rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// A 35dp minimum keeps the right area tappable even when its text is empty, as it is by
		// default.
		rightText.setMinWidth(DensityUtil.dip2px(35));
		rightText.setOnClickListener(this);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rightParams.rightMargin = DensityUtil.dip2px(12);
		addView(rightText, rightParams);

		// Defaults: the arrow icon, an empty title and right text, both pink, with sizes from
		// px2sp.
		initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"), DensityUtil.px2sp(36), "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(30));
	}

	/** A 0 icon or colour keeps the current one; sizes are pixels. */
	public void initView(int leftIcon, String title, int titleColor, float titleSize, String right,
			int rightColor, float rightSize) {
		// The icon goes to the left of the text, at its own size.
		if (leftIcon != 0)
			leftText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
		titleText.setText(title);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		if (titleColor != 0)
			titleText.setTextColor(titleColor);
		rightText.setText(right);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
		if (rightColor != 0)
			rightText.setTextColor(rightColor);
	}

	/**
	 * Only the texts change; colours and sizes stay as they are.
	 */
	public void initText(String title, String right) {
		titleText.setText(title);
		rightText.setText(right);
	}

	public void setOnLeftClickListener(View.OnClickListener listener) {
		onLeftClickListener = listener;
	}

	public void setOnRightClickListener(View.OnClickListener listener) {
		onRightClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			// If the context is not the Activity itself, for example a wrapper around it, a left
			// tap with no listener does nothing.
			if (onLeftClickListener != null)
				onLeftClickListener.onClick(v);
			else if (getContext() instanceof Activity)
				((Activity) getContext()).finish();
		} else if (onRightClickListener != null) {
			// Any view other than leftText reaches this branch, but only rightText has this bar as
			// its listener.
			onRightClickListener.onClick(v);
		}
	}
}
