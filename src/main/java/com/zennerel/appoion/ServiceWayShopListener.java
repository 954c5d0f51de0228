/*
 * Sets A1_AppoionActivity's title-bar right text to "预约到店" and closes servicePopup; that text is
 * the only record of the choice.
 */
package com.zennerel.appoion;

import android.view.View;

// 选择预约到店
class ServiceWayShopListener implements View.OnClickListener {
	final A1_AppoionActivity activity;

	ServiceWayShopListener(A1_AppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleBar.rightText.setText("预约到店");
		activity.servicePopup.dismiss();
	}
}
