/*
 * Lays out a horizontal bar of equal-width slots, which initTab builds from parallel arrays of
 * titles and icons; each slot's click goes through TabItemClickListener to the listener field.
 * Slot state lives in the icons and titles arrays, which hold null for a -1 slot, and
 * setCurrentTab recolours every other slot from them. initTab must run before setCurrentTab, since
 * setCurrentTab reads those arrays.
 */
package com.zennerel.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/**
 * Bottom bar of the home screen: one slot per title, each an icon above its title (slot i has id
 * i). A slot whose icon is -1 is the round "预约" button in the middle. A tap only tells the
 * listener; setCurrentTab marks the slot shown.
 */
public class BottomTabBar extends LinearLayout {
	/**
	 * Indexed like the titles; a -1 entry marks the booking slot.
	 */
	private int[] selectedIcons;
	private int[] unselectedIcons;
	private ImageView[] icons;
	private TextView[] titles;
	OnCheckListener listener;

	public interface OnCheckListener {
		void onCheck(int index);
	}

	public BottomTabBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	/**
	 * selected needs an entry for every title, and unselected one for every slot that is not a
	 * booking slot, since slot i reads index i.
	 */
	public void initTab(Context context, String[] tabTitles, int[] selected, int[] unselected) {
		selectedIcons = selected;
		unselectedIcons = unselected;
		icons = new ImageView[tabTitles.length];
		titles = new TextView[tabTitles.length];
		for (int i = 0; i < tabTitles.length; i++) {
			LinearLayout slot = new LinearLayout(context);
			slot.setId(i);
			slot.setOrientation(VERTICAL);
			slot.setGravity(Gravity.CENTER);
			slot.setBackgroundResource(R.drawable.bg_home_tab);
			slot.setOnClickListener(new TabItemClickListener(this, i));
			if (selected[i] == -1) {
				StyledTextView book = new StyledTextView(context);
				book.setText("预约");
				book.setGravity(Gravity.CENTER);
				book.setTextColor(Color.WHITE);
				book.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
				book.setBackgroundResource(R.drawable.bg_f04877_full);
				slot.addView(book, new LayoutParams(DensityUtil.dip2px(46), DensityUtil.dip2px(46)));
			} else {
				icons[i] = new ImageView(context);
				slot.addView(icons[i], new LayoutParams(DensityUtil.dip2px(24), DensityUtil.dip2px(24)));
				titles[i] = new StyledTextView(context);
				titles[i].setText(tabTitles[i]);
				titles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
				slot.addView(titles[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			// Width 0 with weight 1 splits the bar evenly across the slots.
			addView(slot, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Starts with slot 0 highlighted.
		setCurrentTab(0);
	}

	public void setCurrentTab(int index) {
		for (int i = 0; i < icons.length; i++) {
			// The booking slot has no icon or title, so it is never recoloured; setCurrentTab with
			// the booking slot's index leaves every other slot unselected.
			if (icons[i] == null)
				continue;
			icons[i].setImageResource(i == index ? selectedIcons[i] : unselectedIcons[i]);
			titles[i].setTextColor(Color.parseColor(i == index ? "#F04877" : "#999999"));
		}
	}

	public void setOnCheckListener(OnCheckListener listener) {
		this.listener = listener;
	}
}
