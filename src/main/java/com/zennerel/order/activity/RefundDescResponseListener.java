/*
 * Passes the info object delivered by ReplyListener to the refund description screen's initData,
 * cast to a Map.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 退款说明返回后显示
class RefundDescResponseListener extends ReplyListener {
	final O3_RefundDescActivity activity;

	RefundDescResponseListener(O3_RefundDescActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
