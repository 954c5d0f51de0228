/*
 * onCreate makes a vertical contentLayout inside a ScrollView the whole content, and subclasses
 * add their rows to contentLayout. initTitleview must run after onCreate, because it inserts the
 * header at index 0 of contentLayout, above anything already added.
 */
package com.zennerel.rq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennerel.library.base.TitleBaseActivity;
import com.zennerel.library.util.DensityUtil;

/**
 * Base of the account and refund screens: the title bar above a scrolling vertical
 * contentLayout. initTitleview adds the coloured refund header with its steps and notice.
 */
public class BaseActivity extends TitleBaseActivity {
	public LinearLayout contentLayout;
	public LinearLayout headerLayout;
	public TextView noticeView;
	public TextView infoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scrollView = new ScrollView(this);
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
		setContentView(scrollView);
	}

	/** step 0: the refund is being applied for; step 1: the refund is submitted and being handled. */
	public void initTitleview(int step) {
		headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setBackgroundColor(Color.parseColor("#F04877"));
		headerLayout.setPadding(0, 0, 0, DensityUtil.dip2px(10));
		LinearLayout stepLayout = new LinearLayout(this);
		String[] steps = { "申请退款", "退款处理中" };
		for (int i = 0; i < steps.length; i++) {
			TextView stepView = new TextView(this);
			stepView.setText(steps[i]);
			stepView.setGravity(Gravity.CENTER);
			// Steps up to and including the current one are white and later ones take the other
			// colour; step 0 lights only the first, and step 1 lights both.
			stepView.setTextColor(i <= step ? Color.WHITE : Color.parseColor("#F9B5C9"));
			stepView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
			// Zero width with weight 1 splits the row evenly between the steps.
			stepLayout.addView(stepView, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(40), 1));
		}
		headerLayout.addView(stepLayout);
		// noticeView is created empty; callers set its text.
		noticeView = new TextView(this);
		noticeView.setTextColor(Color.WHITE);
		noticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		noticeView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		headerLayout.addView(noticeView);
		// Index 0 puts the header above any content already added; calling this twice adds a
		// second header and repoints the fields at it.
		contentLayout.addView(headerLayout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
