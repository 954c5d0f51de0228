/*
 * Tapping the view this listener is set on dismisses A1_NAppoionActivity's popupWindow.
 */
package com.zennerel.appoion;

import android.view.View;

// 点击弹窗下方的暗色区域关闭弹窗
class OverlayClickListener implements View.OnClickListener {
	final A1_NAppoionActivity activity;

	OverlayClickListener(A1_NAppoionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
