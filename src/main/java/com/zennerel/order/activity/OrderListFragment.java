/*
 * One page of the order list. onCreateView builds a grey ListView over an EmptyView. The adapter
 * and OrderListCallback share the page's orderList. Every onResume posts the user id, app code and
 * the subclass's type() to the server again. The reply clears and refills orderList and then
 * refreshes the adapter. Tapping a row opens its detail through OrderItemClickListener.
 */
package com.zennerel.order.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.EmptyView;
import com.zennerel.order.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the order list: the user's orders of one kind (type 0 all, 1 to pay, 2 to serve,
 * 3 done, 4 refund), read again whenever the page comes back; a row opens its detail.
 */
public abstract class OrderListFragment extends Fragment {
	/**
	 * The list the adapter displays; OrderListCallback clears and refills it in place, so it must
	 * stay the same object.
	 */
	public List orderList = new ArrayList();
	public OrderListAdapter adapter;
	EmptyView emptyView;

	abstract int type();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		emptyView = new EmptyView(getActivity());
		root.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		listView.setDivider(new ColorDrawable(Color.parseColor("#F0F0F4")));
		listView.setDividerHeight(DensityUtil.dip2px(10));
		// The ListView shows emptyView on its own whenever the adapter has no rows.
		listView.setEmptyView(emptyView);
		adapter = new OrderListAdapter(getActivity(), orderList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		root.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("appcode", AppConfig.appCode);
		// type() comes from the subclass: 0 for all orders, 3 for completed ones.
		params.put("type", type());
		// Runs on every resume, so the list is read again after returning from an order detail.
		new HttpClient().requestResponseByMap(HttpClient.POST, "https://android.orders.example/index.php/v1.1.7/Corders/olist",
				params, new OrderListCallback(this));
	}
}
