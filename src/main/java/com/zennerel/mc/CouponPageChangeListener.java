/*
 * Keeps the coupon tabs in step with the pager: a selected page highlights its tab and moves the
 * indicator, and scrolling alone changes nothing.
 */
package com.zennerel.mc;

import android.support.v4.view.ViewPager;

// 翻页时标签变色(文字在子视图0、2)并移动指示条
class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	final M1_CuponActivity activity;

	CouponPageChangeListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 maps to child 0 and page 1 to child 2.
		activity.setCurrItem(position * 2);
		activity.startAnimation(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
