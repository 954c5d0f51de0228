/*
 * Runnable posted to the header's handler; each run calls showRemain, which posts it again while
 * time remains.
 */
package com.zennerel.library.order.view;

// 每秒更新一次剩余支付时间
class HeaderTick implements Runnable {
	final OrderHeaderView headerView;

	HeaderTick(OrderHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void run() {
		headerView.showRemain();
	}
}
