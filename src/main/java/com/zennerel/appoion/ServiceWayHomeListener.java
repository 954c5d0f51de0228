/*
 * Sets A1_AppoionActivity's title-bar right text to "预约上门" and closes servicePopup; that text is
 * the only record of the choice.
 */
package com.zennerel.appoion;

import android.view.View;

// 选择预约上门
class ServiceWayHomeListener implements View.OnClickListener {
	final A1_AppoionActivity activity;

	ServiceWayHomeListener(A1_AppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleBar.rightText.setText("预约上门");
		activity.servicePopup.dismiss();
	}
}
