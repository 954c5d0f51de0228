/*
 * Casts the info of a comment detail reply to a Map and hands it to the activity's initData for
 * display.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 评论信息返回后显示
class CommentDtlResultListener extends ReplyListener {
	final O3_OrderCommentDtlActivity activity;

	CommentDtlResultListener(O3_OrderCommentDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
