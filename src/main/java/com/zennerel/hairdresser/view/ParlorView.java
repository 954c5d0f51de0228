/*
 * Builds a horizontal card: a weighted vertical block with the salon name and an address line
 * carrying a map icon, followed by a right arrow. initData fills the texts from parlorName and
 * parlorAddress. setOnSelectLinster sets the click listener on the whole card.
 */
package com.zennerel.hairdresser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

import java.util.Map;

/** The card of the beautician's salon: its name and address; a tap selects the salon. */
public class ParlorView extends LinearLayout {
	TextView nameView;
	TextView addressView;

	public ParlorView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		// Width 0 with weight 1 lets the text block take all the space the arrow leaves, which
		// keeps the arrow at the right edge.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		nameView = new TextView(context);
		nameView.setTextColor(Color.parseColor("#333333"));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		texts.addView(nameView);
		addressView = new TextView(context);
		addressView.setTextColor(Color.parseColor("#999999"));
		addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		// The map drawable sits to the left of the address text.
		addressView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map, 0, 0, 0);
		addressView.setPadding(0, DensityUtil.dip2px(6), 0, 0);
		texts.addView(addressView);
		ImageView arrow = new ImageView(context);
		arrow.setImageResource(R.drawable.arrow_right);
		addView(arrow);
	}

	public void initData(Context context, Map data) {
		nameView.setText(data.get("parlorName") + "");
		addressView.setText(data.get("parlorAddress") + "");
	}

	public void setOnSelectLinster(View.OnClickListener listener) {
		setOnClickListener(listener);
	}
}
