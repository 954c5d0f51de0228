/*
 * Shop choice in A1_NAppoionActivity's popup: sets stylistType to 2 (the home choice sets 1) and
 * closes the popup.
 */
package com.zennerel.appoion;

import android.view.View;

// 选择预约到店
class ShopOrderClickListener implements View.OnClickListener {
	final A1_NAppoionActivity activity;

	ShopOrderClickListener(A1_NAppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stylistType = 2;
		activity.popupWindow.dismiss();
	}
}
