/*
 * Hands a reply on to ReplyListener only while the screen's context is set; onInfo casts the info
 * to a Map and passes it to initData.
 */
package com.zennerel.acthome;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 活动文章：标题、时间、内容；失败时提示服务器的消息
class ArticleResponseCallback extends ReplyListener {
	final DtlActivity activity;

	ArticleResponseCallback(DtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (activity.context != null)
			super.onResponse(response);
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
