/*
 * Builds the whole panel in code: a 35 dp header with the close icon on the left and the title
 * centred, a 2 dp divider, then the list. Both click listeners read onActionEndListener when the
 * click happens, so it may be set before or after the view is shown. initData refills the list the
 * adapter was built with and then notifies it.
 */
package com.zennerel.library.widget.coupon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons usable for an order (title, money, endTime), under "选择优惠券" and a close icon;
 * the listener hears the close icon and the coupon tapped.
 */
public class CouponView extends LinearLayout {
	/**
	 * Handed to the adapter at construction; initData changes it in place and never replaces it.
	 */
	final List coupons = new ArrayList();
	final CouponListAdapter adapter;
	/**
	 * Package-level so the two click listeners can read it; while null, clicks are ignored.
	 */
	OnActionEndListener onActionEndListener;

	public interface OnActionEndListener {
		void onCancle();

		void onItemClick(int position);
	}

	public CouponView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		FrameLayout header = new FrameLayout(context);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(35)));
		ImageView close = new ImageView(context);
		close.setImageResource(DrawableIds.abc_ic_clear_search_api_disabled_holo_light);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30),
				Gravity.CENTER_VERTICAL);
		closeParams.setMargins(DensityUtil.dip2px(12), 0, 0, 0);
		header.addView(close, closeParams);
		close.setOnClickListener(new CouponCloseListener(this));
		TextView title = new TextView(context);
		title.setText("选择优惠券");
		title.setTextColor(Color.parseColor("#999999"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		header.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#F7AD58"));
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(2)));
		ListView listView = new ListView(context);
		adapter = new CouponListAdapter(context, coupons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnActionEndListener(OnActionEndListener listener) {
		onActionEndListener = listener;
	}

	/** Shows these coupons, replacing the ones before. */
	public void initData(List list) {
		// A null list throws at addAll; an empty one leaves the panel with no coupons.
		coupons.clear();
		coupons.addAll(list);
		// The adapter learns of the new coupons only through this call.
		adapter.notifyDataSetChanged();
	}
}
