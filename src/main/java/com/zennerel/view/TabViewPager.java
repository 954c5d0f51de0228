/*
 * Lays out a 40dp row of tabs above a ViewPager that fills the rest of the height. initTab builds
 * the tabs, each with a TabClickListener that moves the pager, and the pager's
 * TabPageChangeListener calls checkTab, which paints the selected tab pink and the others grey.
 * Pages come from initViewPager. Each initTab call appends more tabs to the row.
 */
package com.zennerel.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

import java.util.ArrayList;

/**
 * A row of tabs of a given width above a ViewPager of fragments; the tab of the shown page is
 * pink, a tapped tab shows its page.
 */
public class TabViewPager extends LinearLayout {
	private LinearLayout tabLayout;
	private ViewPager viewPager;

	public TabViewPager(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		tabLayout.setGravity(Gravity.CENTER);
		tabLayout.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
		viewPager = new ViewPager(context);
		// Fragment pager adapters attach pages to their container by its id, so the pager needs
		// one before an adapter is set.
		viewPager.setId(1001);
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		// Height 0 with weight 1 gives the pager all the height left under the tab row.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void initTab(Context context, String[] titles, int tabWidth) {
		for (int i = 0; i < titles.length; i++) {
			StyledTextView tab = new StyledTextView(context);
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
			tab.setOnClickListener(new TabClickListener(this, i));
			// The caller gives the tab width in pixels; the row centres its tabs, so together they
			// may not fill it.
			tabLayout.addView(tab, new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
		}
		// Highlights the first tab at once, because the pager reports no page selection for its
		// starting page.
		checkTab(0);
	}

	public void initViewPager(Context context, FragmentManager manager, ArrayList fragments) {
		// The adapter gets the manager together with a freshly begun transaction.
		viewPager.setAdapter(new CouponPagerAdapter(manager, manager.beginTransaction(), fragments));
	}

	public void setOffscreenPageLimit(int limit) {
		viewPager.setOffscreenPageLimit(limit);
	}

	public void setOnMyPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// Adds rather than replaces, so the caller's listener runs alongside the tab-highlighting
		// one.
		viewPager.addOnPageChangeListener(listener);
	}

	public void setCurrentItem(int position) {
		// When the page changes, the pager's onPageSelected recolours the tabs through checkTab.
		viewPager.setCurrentItem(position);
	}

	/**
	 * Every child of the tab row must be a StyledTextView, as initTab adds; a position outside the
	 * range leaves all tabs grey.
	 */
	void checkTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++)
			((StyledTextView) tabLayout.getChildAt(i))
					.setTextColor(Color.parseColor(i == position ? "#F04877" : "#666666"));
	}
}
