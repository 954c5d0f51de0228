/*
 * Shared base activity for the order payment screen. It sets the title text once the base onCreate
 * has run, and gives subclasses a helper that appends a labeled value row to a LinearLayout.
 */
package com.zennerel.android.result;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zennerel.library.base.TitleBaseActivity;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/** Base of the order payment screen: the title bar ("订单支付") above the content. */
public class BaseRefundActivity extends TitleBaseActivity {

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("订单支付", "");
	}

	/** Adds a white row "label value" to parent and returns the value view. */
	public StyledTextView initDouTextView(LinearLayout parent, Context context, String label) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		StyledTextView labelView = new StyledTextView(context);
		labelView.setText(label);
		labelView.setTextColor(Color.parseColor("#999999"));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		row.addView(labelView);
		StyledTextView valueView = new StyledTextView(context);
		valueView.setTextColor(Color.parseColor("#333333"));
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		// The value view gets zero width and weight 1, so it takes all the space the label leaves;
		// the row itself is a fixed 40dp high and as wide as the parent.
		row.addView(valueView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
		// Callers keep the returned view and set its text later; the label view is not returned.
		return valueView;
	}
}
