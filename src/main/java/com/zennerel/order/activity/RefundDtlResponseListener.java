/*
 * Passes the info object delivered by ReplyListener to the refund detail screen's initData, cast
 * to a Map.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 退款详情返回后显示
class RefundDtlResponseListener extends ReplyListener {
	final O3_RefundDtlActivity activity;

	RefundDtlResponseListener(O3_RefundDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
