/*
 * Builds a label-plus-input row: LabeledRow.addLabel gives this row its white background, padding,
 * vertical centring and grey label, then a single-line edit box with no background is added after
 * it.
 */
package com.zennerel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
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
		labelView = LabeledRow.addLabel(this, context);
		inputView = new EditText(context);
		inputView.setSingleLine();
		inputView.setBackgroundColor(Color.TRANSPARENT);
		inputView.setTextColor(Color.parseColor("#333333"));
		inputView.setHintTextColor(Color.parseColor("#CCCCCC"));
		inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		// Width 0 with weight 1 gives the input all the width the label leaves.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
