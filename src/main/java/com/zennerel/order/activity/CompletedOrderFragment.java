/*
 * Order list page that sends type 3, completed orders, in its list request.
 */
package com.zennerel.order.activity;

/** 已完成的订单. */
public class CompletedOrderFragment extends OrderListFragment {

	@Override
	int type() {
		return 3;
	}
}
