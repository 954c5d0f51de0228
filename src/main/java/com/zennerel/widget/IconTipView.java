/*
 * Lays out a 24dp icon and a grey tip text in a padded row. initView sets both and builds a
 * background that draws a one-pixel line of lineColor along the bottom under backgroundColor.
 */
package com.zennerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** A row with an icon on the left and a tip beside it, over a background with a bottom line. */
public class IconTipView extends LinearLayout {
	public ImageView iconView;
	public TextView tipText;

	public IconTipView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
		iconView = new ImageView(context);
		addView(iconView, new LayoutParams(DensityUtil.dip2px(24), DensityUtil.dip2px(24)));
		tipText = new TextView(context);
		tipText.setTextColor(Color.parseColor("#666666"));
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		tipText.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
		// The tip takes the remaining width and sits 10dp from the icon.
		addView(tipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void initView(int icon, String tip, int lineColor, int backgroundColor) {
		iconView.setImageResource(icon);
		tipText.setText(tip);
		// Two layers: the line colour fills the whole view, then the background colour covers all
		// of it except the bottom inset.
		LayerDrawable background = new LayerDrawable(
				new Drawable[] { new ColorDrawable(lineColor), new ColorDrawable(backgroundColor) });
		// Insetting layer 1 by 1 at the bottom leaves exactly one pixel row showing the line
		// colour; the inset is raw pixels, so the line is one pixel at any density.
		background.setLayerInset(1, 0, 0, 0, 1);
		setBackground(background);
	}
}
