/*
 * Order callback that reloads the order detail, with freshly built request parameters, each time
 * onRefresh is called.
 */
package com.zennerel.order.activity;

import com.zennerel.order.callback.OrderCallbackHolder;

// 订单有变化时重新读取
class RefreshCallback implements OrderCallbackHolder.OrderCallback {
	final O1_OrderDtlActivity activity;

	RefreshCallback(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.getOrderDtl(activity.initParams());
	}
}
