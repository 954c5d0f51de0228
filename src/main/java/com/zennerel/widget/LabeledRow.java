package com.zennerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** A white row: a grey label on the left and its value filling the rest. */
public class LabeledRow extends LinearLayout {
	public TextView labelView;
	public TextView valueView;

	public LabeledRow(Context context) {
		super(context);
		labelView = addLabel(this, context);
		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_VERTICAL);
		valueView.setTextColor(Color.parseColor("#333333"));
		valueView.setHintTextColor(Color.parseColor("#CCCCCC"));
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		addView(valueView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	/** Makes row a white row of this kind and adds its grey label on the left. */
	static TextView addLabel(LinearLayout row, Context context) {
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		TextView labelView = new TextView(context);
		labelView.setTextColor(Color.parseColor("#999999"));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		row.addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return labelView;
	}
}
