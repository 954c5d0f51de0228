/*
 * Back button handler for the order list screen; a click finishes that activity.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class BackClickListener2 implements View.OnClickListener {
	final O1_OrderListActivity activity;

	BackClickListener2(O1_OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
