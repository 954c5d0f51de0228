package com.zennerel.appoion;

import android.view.View;

// 关闭选择时间的弹窗
class DismissClickListener implements View.OnClickListener {
	final A2_AppoiCosActivity activity;

	DismissClickListener(A2_AppoiCosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
