/*
 * Serves fragment pages from a list it owns, which starts empty; addFragment appends a page and
 * tells the pager to refresh.
 */
package com.zennerel.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zennerel.home.adapter.CouponPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Fragment pages added one by one, in the order they are added. */
public class TabPagerAdapter extends CouponPagerAdapter {
	private final List<Fragment> fragments;

	public TabPagerAdapter(FragmentManager manager) {
		this(manager, new ArrayList<Fragment>());
	}

	/**
	 * The same list object goes to the parent, so pages added here are the ones the parent serves;
	 * the parent is given no transaction.
	 */
	private TabPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager, null, fragments);
		this.fragments = fragments;
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		// ViewPager requires this notification whenever the page count changes.
		notifyDataSetChanged();
	}
}
