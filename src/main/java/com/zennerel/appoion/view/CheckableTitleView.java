/*
 * Builds the back arrow and two equal-width tabs in the constructor and handles all three clicks
 * itself in onClick, telling them apart by view id. A tab click first recolours the tabs and then
 * tells the listener the tab index, so the colour changes even when no listener is set. Tab 0
 * starts checked.
 */
package com.zennerel.appoion.view;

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

/**
 * Title with a back arrow (id 7000) and two tabs, "美容院" (7001) and "上门服务" (7002); the
 * checked tab is pink. The listener hears the back arrow and each tab.
 */
public class CheckableTitleView extends LinearLayout implements View.OnClickListener {
	private final TextView[] tabs = new TextView[2];
	private OnCheckedAndClickListener listener;

	public interface OnCheckedAndClickListener {
		void onBackClick();

		/** index 0: the salon list; 1: the address search. */
		void onChecked(int index);
	}

	public CheckableTitleView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		ImageView back = new ImageView(context);
		back.setId(7000);
		back.setImageResource(R.drawable.arrow_left);
		back.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		back.setOnClickListener(this);
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		String[] titles = { "美容院", "上门服务" };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = new TextView(context);
			// Ids 7001 and 7002 let onClick turn a tab's id back into its index by subtracting
			// 7001.
			tabs[i].setId(7001 + i);
			tabs[i].setText(titles[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(30));
			tabs[i].setOnClickListener(this);
			addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// An empty 44dp-wide view ends the row on the right, opposite the back arrow.
		addView(new View(context), new LayoutParams(DensityUtil.dip2px(44), 1));
		check(0);
	}

	/**
	 * Colours the tab at index pink and every other tab grey; an index out of range greys them
	 * all.
	 */
	private void check(int index) {
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setTextColor(Color.parseColor(i == index ? "#F04877" : "#999999"));
	}

	public void setOnCheckedAndClickListener(OnCheckedAndClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// E.g. tab id 7002 checks index 1; the back arrow leaves the tab colours alone.
		if (v.getId() != 7000)
			check(v.getId() - 7001);
		if (listener == null)
			return;
		if (v.getId() == 7000)
			listener.onBackClick();
		else
			listener.onChecked(v.getId() - 7001);
	}
}
