package com.zennerel.appoion;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Base of the booking forms: the title bar ("预约", right item "服务方式") above a scrolling
 * vertical contentLayout, which exists once super.onCreate has run.
 */
public class BaseAppointmentActivity extends BaseActivity {
	public LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("预约", "服务方式");
		initLayout(this);
	}

	/** Builds contentLayout inside a ScrollView and makes it the screen's content. */
	public void initLayout(Context context) {
		ScrollView scrollView = new ScrollView(context);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		scrollView.addView(contentLayout, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
		setContentView(scrollView);
	}
}
