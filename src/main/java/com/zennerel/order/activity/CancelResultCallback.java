/*
 * After a cancel request answers with info, reloads the order detail with the activity's
 * initParams so the new state is shown.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

// 订单取消后重新读取订单，失败时提示原因
class CancelResultCallback extends ReplyListener {
	final O1_OrderDtlActivity activity;

	CancelResultCallback(O1_OrderDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.getOrderDtl(activity.initParams());
	}
}
