/*
 * Switches the bill screen's pager to index 0, the recharge records page.
 */
package com.zennerel.mc;

import android.view.View;

// 充值记录
class RechargeTabClickListener implements View.OnClickListener {
	final MW2_BillMainActivity activity;

	RechargeTabClickListener(MW2_BillMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
