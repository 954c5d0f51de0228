/*
 * Order list page that sends type 0, all orders, in its list request.
 */
package com.zennerel.order.activity;

/** 全部订单. */
public class AllOrderFragment extends OrderListFragment {

	@Override
	int type() {
		return 0;
	}
}
