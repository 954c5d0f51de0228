/*
 * Fills an order list page from the list reply and refreshes its adapter. A failed result shows
 * the error state of the empty view.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 订单列表返回后显示，没有订单时显示空视图
class OrderListCallback implements HttpClient.ResponseCallback {
	final OrderListFragment fragment;

	OrderListCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		// Skips the reply when onCreateView has not yet created the adapter.
		if (fragment.adapter == null)
			return;
		fragment.orderList.clear();
		if ("1".equals(response.get("result") + "")) {
			fragment.orderList.addAll((List) ((Map) response.get("info")).get("list"));
			// The list is the ListView's empty view target, so the empty state only shows when the
			// returned list has no rows.
			fragment.emptyView.showNull();
		} else {
			fragment.emptyView.showError();
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
