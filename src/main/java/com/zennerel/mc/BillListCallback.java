/*
 * Hands the reply's "list" of records to the fragment's initData to draw the rows.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 余额记录返回后显示
class BillListCallback extends ReplyListener {
	final BillListFragment fragment;

	BillListCallback(BillListFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		fragment.initData((List) ((Map) info).get("list"));
	}
}
