/*
 * Hands a successful order detail reply to R2_PayResultActivity.initData, cast to a Map, so the
 * screen can redraw the order.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 订单详情返回后显示
class OrderDtlSuccessListener extends ReplyListener {
	final R2_PayResultActivity activity;

	OrderDtlSuccessListener(R2_PayResultActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
