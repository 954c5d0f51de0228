/*
 * Builds a horizontal bar of back icon, stretching single-line title, share icon and collect icon.
 * The bar itself listens to the back and collect icons and forwards their taps to its left and
 * right listeners. Either listener can be set as a plain View.OnClickListener, wrapped in
 * ClickForward, or as the bar's own interface, and each setter replaces the listener set before.
 * The share icon gets no click listener here.
 */
package com.zennerel.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * Bar over a detail page: back icon, title, share icon and collect icon. The collect icon is the
 * right click target.
 */
public class DetailBarView extends LinearLayout implements View.OnClickListener {
	public ImageView leftView;
	public TextView ttileView;
	public ImageView shareView;
	public ImageView collectView;
	private OnLeftClickListener onLeftClickListener;
	private OnRightClickListener onRightClickListener;

	public interface OnLeftClickListener {
		void onLeft(View view);
	}

	public interface OnRightClickListener {
		void onRight(View view);
	}

	public DetailBarView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// 12dp of padding spaces the icons; the share icon has left padding only, so it sits close
		// to the collect icon.
		int padding = DensityUtil.dip2px(12);
		leftView = new ImageView(context);
		leftView.setPadding(padding, 0, padding, 0);
		leftView.setOnClickListener(this);
		addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		ttileView = new TextView(context);
		ttileView.setGravity(Gravity.CENTER);
		ttileView.setSingleLine();
		// Width 0 with weight 1 lets the title take the width the icons leave and stay centred
		// between them.
		addView(ttileView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		shareView = new ImageView(context);
		shareView.setPadding(padding, 0, 0, 0);
		addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		collectView = new ImageView(context);
		collectView.setPadding(padding, 0, padding, 0);
		// Only the back and collect icons report taps to the bar.
		collectView.setOnClickListener(this);
		addView(collectView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/** A 0 colour keeps the current title colour; the size is pixels. */
	public void initView(int leftIcon, String title, int titleColor, float titleSize, int shareIcon,
			int collectIcon) {
		leftView.setImageResource(leftIcon);
		ttileView.setText(title);
		ttileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		// Colour 0 is fully transparent, so it serves as the signal to keep the current title
		// colour.
		if (titleColor != 0)
			ttileView.setTextColor(titleColor);
		shareView.setImageResource(shareIcon);
		collectView.setImageResource(collectIcon);
	}

	public void setLeftImageView(int icon) {
		leftView.setImageResource(icon);
	}

	public void setCollentImageView(int icon) {
		collectView.setImageResource(icon);
	}

	public void setOnLeftClickListener(View.OnClickListener listener) {
		// Wrapped so that the stored listener always has the onLeft method that onClick calls.
		onLeftClickListener = new ClickForward(listener);
	}

	public void setOnLeftClickListener(OnLeftClickListener listener) {
		onLeftClickListener = listener;
	}

	public void setOnRightClickListener(View.OnClickListener listener) {
		onRightClickListener = new ClickForward(listener);
	}

	public void setOnRightClickListener(OnRightClickListener listener) {
		onRightClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Listeners are read at tap time, so ones set after construction still apply; with none
		// set, a tap does nothing.
		if (v == leftView && onLeftClickListener != null)
			onLeftClickListener.onLeft(v);
		else if (v == collectView && onRightClickListener != null)
			onRightClickListener.onRight(v);
	}
}
