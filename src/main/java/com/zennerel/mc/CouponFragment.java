/*
 * Shows one kind of the user's coupons in a ListView, with an EmptyView that the list shows only
 * while it has no rows. onCreateView builds the views and calls updateData, which posts appcode,
 * uid and type. CouponListCallback then refills coupons and notifies the adapter. type must be set
 * before the first load and defaults to 1.
 */
package com.zennerel.mc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.EmptyView;
import com.zennerel.library.widget.coupon.CouponListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's coupons of one kind: 1 usable, 2 expired or used. */
public class CouponFragment extends Fragment {
	int type = 1;
	/**
	 * The list the adapter is built on; the callback empties and refills this same object and
	 * never replaces it.
	 */
	final List coupons = new ArrayList();
	CouponListAdapter adapter;

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getActivity());
		ListView listView = new ListView(getActivity());
		adapter = new CouponListAdapter(getActivity(), coupons);
		listView.setAdapter(adapter);
		layout.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		EmptyView emptyView = new EmptyView(getActivity());
		emptyView.initView(-1, "暂时没有优惠券");
		layout.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
		updateData();
		return layout;
	}

	/** Loads the list again; a fragment no longer on a screen does nothing. */
	public void updateData() {
		// Before onCreateView or after detaching there is no activity for the uid lookup, so the
		// call is skipped.
		if (getActivity() == null)
			return;
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("type", type);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://android.beauty.example/index.php/v1.1.7/User/couponlist",
				params, new CouponListCallback(this));
	}
}
