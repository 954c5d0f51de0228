/*
 * Tapping the view this listener is set on dismisses A1_AppoionActivity's servicePopup.
 */
package com.zennerel.appoion;

import android.view.View;

// 点击弹窗下方的暗色区域关闭弹窗
class OutsideClickListener implements View.OnClickListener {
	final A1_AppoionActivity activity;

	OutsideClickListener(A1_AppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.servicePopup.dismiss();
	}
}
