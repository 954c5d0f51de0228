/*
 * Order list fragment whose type() reports 1 to OrderListFragment.
 */
package com.zennerel.order.activity;

/** 待付款的订单. */
public class WaitPayOrderFragment extends OrderListFragment {

	@Override
	int type() {
		return 1;
	}
}
