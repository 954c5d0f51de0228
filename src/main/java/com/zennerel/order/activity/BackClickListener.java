/*
 * Back button handler that simply finishes the order detail activity.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class BackClickListener implements View.OnClickListener {
	final O1_OrderDtlActivity activity;

	BackClickListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
