/*
 * Appends the list in the salon-list reply's info to ParFragment's salons, then refreshes the
 * adapter that wraps that list.
 */
package com.zennerel.appoion;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 美容院列表返回后显示
class SalonListCallback extends ReplyListener {
	final ParFragment fragment;

	SalonListCallback(ParFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		// Appends rather than replaces, so each reply adds to the rows already there.
		fragment.salons.addAll((List) ((Map) info).get("list"));
		fragment.adapter.notifyDataSetChanged();
	}
}
