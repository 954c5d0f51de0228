/*
 * Uncolours the current tab, then makes the clicked view's id both the current tab and the pager
 * item, so tab views need ids 0, 1, 2 in page order.
 */
package com.zennerel.parlor;

import android.view.View;

// 点击标签：标签的id就是它的页号
class ParlorTabClickListener implements View.OnClickListener {
	final P1_ParlorDtlActivity activity;

	ParlorTabClickListener(P1_ParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.initTabColor(false);
		activity.currentTab = v.getId();
		activity.initTabColor(true);
		activity.viewPager.setCurrentItem(v.getId());
	}
}
