/*
 * Passes the ReplyListener info Map to initData on either refund form, because it holds the shared
 * BaseRefundActivity type.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 退款信息返回后显示
class RefundInfoCallback extends ReplyListener {
	final BaseRefundActivity activity;

	RefundInfoCallback(BaseRefundActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
