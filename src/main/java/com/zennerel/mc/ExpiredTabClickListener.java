/*
 * Switches the coupon screen's pager to index 1 when the expired tab is tapped.
 */
package com.zennerel.mc;

import android.view.View;

// 已失效
class ExpiredTabClickListener implements View.OnClickListener {
	final M1_CuponActivity activity;

	ExpiredTabClickListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
