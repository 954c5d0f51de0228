/*
 * Back button handler for the comment form; a click finishes the activity without uploading.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class OrderCommentBackListener implements View.OnClickListener {
	final O2_OrderCommentActivity activity;

	OrderCommentBackListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
