/*
 * Passes the info of a successful order detail reply to R1_ResultByOrderActivity.initData, which
 * needs it to be a Map.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 订单详情返回后显示
class OrderDetailListener extends ReplyListener {
	final R1_ResultByOrderActivity activity;

	OrderDetailListener(R1_ResultByOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
