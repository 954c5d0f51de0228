/*
 * Opens the detail of the tapped order. It passes the order's id and the row position as extras.
 */
package com.zennerel.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 点击订单打开订单详情，带上它在列表中的位置
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map order = (Map) fragment.orderList.get(position);
		Intent intent = new Intent(fragment.getActivity(), O1_OrderDtlActivity.class);
		// orderId arrives as any object and is parsed from its text, so a missing or non-numeric
		// id throws NumberFormatException.
		intent.putExtra("orderId", Integer.parseInt(order.get("orderId") + ""));
		intent.putExtra("index", position);
		// Started from the host activity with request code 1, so the detail screen's "del" or
		// "comment" result goes to that activity.
		fragment.getActivity().startActivityForResult(intent, 1);
	}
}
