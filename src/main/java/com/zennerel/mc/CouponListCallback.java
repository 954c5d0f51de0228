/*
 * Replaces the fragment's coupons with the reply's "list" and has the adapter redraw.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 优惠券列表返回后显示
class CouponListCallback extends ReplyListener {
	final CouponFragment fragment;

	CouponListCallback(CouponFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		// Clearing first makes each reload replace the coupons instead of adding copies.
		fragment.coupons.clear();
		fragment.coupons.addAll((List) ((Map) info).get("list"));
		fragment.adapter.notifyDataSetChanged();
	}
}
