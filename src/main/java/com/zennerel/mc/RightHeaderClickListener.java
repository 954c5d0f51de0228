/*
 * A click handler for the bill screen's header that keeps the screen but has an empty onClick.
 */
package com.zennerel.mc;

import android.view.View;

// 标题栏右侧: 这一页的右侧文字为空，点击不做任何事
class RightHeaderClickListener implements View.OnClickListener {
	final MW2_BillMainActivity activity;

	RightHeaderClickListener(MW2_BillMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
