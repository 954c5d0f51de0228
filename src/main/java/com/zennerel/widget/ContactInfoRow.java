package com.zennerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** A white row: a grey label on the left and an input filling the rest. */
public class ContactInfoRow extends LinearLayout {
	public TextView labelView;
	public EditText inputView;

	public ContactInfoRow(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		labelView = new TextView(context);
		labelView.setTextColor(Color.parseColor("#999999"));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		inputView = new EditText(context);
		inputView.setSingleLine();
		inputView.setBackgroundColor(Color.TRANSPARENT);
		inputView.setTextColor(Color.parseColor("#333333"));
		inputView.setHintTextColor(Color.parseColor("#CCCCCC"));
		inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
