/*
 * Back button handler for the comment detail screen; a click finishes that activity.
 */
package com.zennerel.order.activity;

import android.view.View;

// 返回
class CommentDtlBackListener implements View.OnClickListener {
	final O3_OrderCommentDtlActivity activity;

	CommentDtlBackListener(O3_OrderCommentDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
