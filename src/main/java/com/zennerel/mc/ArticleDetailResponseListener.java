/*
 * Hands the reply's article map, with title, time and content, to the detail screen's initData.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 资讯详情: 标题, 时间, 内容
class ArticleDetailResponseListener extends ReplyListener {
	final M2_BtcDtlActivity activity;

	ArticleDetailResponseListener(M2_BtcDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
