/*
 * Order list fragment whose type() reports 4 to OrderListFragment.
 */
package com.zennerel.order.activity;

/** 退款的订单. */
public class RefundOrderFragment extends OrderListFragment {

	@Override
	int type() {
		return 4;
	}
}
