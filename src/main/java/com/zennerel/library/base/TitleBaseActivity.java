/*
 * Builds a vertical root holding the title bar as child 0 and the screen's content as child 1, and
 * routes all three setContentView forms into that root.
 */
package com.zennerel.library.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.TitleBarView;

/**
 * Screen with a title bar on top. context and titleBar exist once super.onCreate has run; what
 * the subclass passes to setContentView goes below the bar and replaces the earlier content.
 */
public class TitleBaseActivity extends FragmentActivity {
	public Context context;
	public TitleBarView titleBar;
	private LinearLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		titleBar = new TitleBarView(this);
		// The bar is fixed at 48dp; the content below takes the rest of the height through its
		// weight.
		rootLayout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		// Calls the FragmentActivity version, because the overrides below add views into
		// rootLayout instead of setting the window content.
		super.setContentView(rootLayout);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Removing every child after the bar lets a later call replace the content; the params
		// argument is not used, the view always gets full width, height 0 and weight 1.
		while (rootLayout.getChildCount() > 1)
			rootLayout.removeViewAt(1);
		rootLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates against rootLayout without attaching, then takes the same replace path as a
		// view.
		setContentView(getLayoutInflater().inflate(layoutResID, rootLayout, false));
	}
}
