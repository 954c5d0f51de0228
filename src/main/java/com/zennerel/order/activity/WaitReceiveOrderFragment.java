/*
 * Order list fragment whose type() reports 2 to OrderListFragment.
 */
package com.zennerel.order.activity;

/** 待服务的订单. */
public class WaitReceiveOrderFragment extends OrderListFragment {

	@Override
	int type() {
		return 2;
	}
}
