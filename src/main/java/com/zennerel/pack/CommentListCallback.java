/*
 * Takes the "list" entry from the comment reply's info Map and passes it to
 * ServiceCommentFragment.initData.
 */
package com.zennerel.pack;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 服务的评论列表返回后显示
class CommentListCallback extends ReplyListener {
	final ServiceCommentFragment fragment;

	CommentListCallback(ServiceCommentFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		fragment.initData((List) ((Map) info).get("list"));
	}
}
