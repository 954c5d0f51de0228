/*
 * Casts the info of an order detail reply to a Map and passes it to the activity's initData.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 订单详情返回后显示
class OrderDtlSuccessCallback extends ReplyListener {
	final O1_OrderDtlActivity activity;

	OrderDtlSuccessCallback(O1_OrderDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
