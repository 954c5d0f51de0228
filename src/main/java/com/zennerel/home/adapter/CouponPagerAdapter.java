package com.zennerel.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Pages of tab fragments, in the order of the list. The pager adds each fragment through the
 * manager itself; the caller's transaction is not needed and stays uncommitted.
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
	private List<? extends Fragment> fragments;

	public CouponPagerAdapter(FragmentManager manager, FragmentTransaction transaction,
			List<? extends Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
