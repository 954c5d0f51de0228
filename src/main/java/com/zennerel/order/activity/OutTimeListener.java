/*
 * When the payment countdown in the order header runs out, reloads the order detail so the expired
 * state shows.
 */
package com.zennerel.order.activity;

import com.zennerel.library.order.view.OrderHeaderView;

// 支付时间用完后重新读取订单
class OutTimeListener implements OrderHeaderView.OnOutTimeListener {
	final O1_OrderDtlActivity activity;

	OutTimeListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOutTime() {
		activity.getOrderDtl(activity.initParams());
	}
}
