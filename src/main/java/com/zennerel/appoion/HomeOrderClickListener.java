/*
 * Home-visit choice in A1_NAppoionActivity's popup: sets stylistType to 1 (the shop choice sets 2)
 * and closes the popup.
 */
package com.zennerel.appoion;

import android.view.View;

// 选择预约上门
class HomeOrderClickListener implements View.OnClickListener {
	final A1_NAppoionActivity activity;

	HomeOrderClickListener(A1_NAppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stylistType = 1;
		activity.popupWindow.dismiss();
	}
}
