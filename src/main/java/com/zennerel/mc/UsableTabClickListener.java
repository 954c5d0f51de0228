/*
 * Tab click handler for the coupon screen that turns the activity's viewPager to page 0, the
 * usable coupons page.
 */
package com.zennerel.mc;

import android.view.View;

// 可使用
class UsableTabClickListener implements View.OnClickListener {
	final M1_CuponActivity activity;

	UsableTabClickListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
