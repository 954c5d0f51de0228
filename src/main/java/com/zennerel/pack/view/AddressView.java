/*
 * Builds a white, vertically centred row with 12dp side padding, holding one full-width 门店地址 label
 * with a right arrow drawable at its end.
 */
package com.zennerel.pack.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/**
 * 门店地址 row of the package screen (MoreTimesActivity.initparAddressView, which nothing calls).
 */
public class AddressView extends LinearLayout {

	public AddressView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		StyledTextView label = new StyledTextView(context);
		label.setText("门店地址");
		label.setTextColor(Color.parseColor("#333333"));
		label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		// Because the label is MATCH_PARENT, the end drawable sits at the row's right edge.
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
