/*
 * Moves the pager to page 1, the consumption records; the pager's change listener then updates the
 * tabs.
 */
package com.zennerel.mc;

import android.view.View;

// 消费记录
class ConsumeTabClickListener implements View.OnClickListener {
	final MW2_BillMainActivity activity;

	ConsumeTabClickListener(MW2_BillMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
