/*
 * Passes the List from the package list reply to AvailablePackFragment.initData, which also serves
 * UsedPackFragment.
 */
package com.zennerel.pack;

import com.zennerel.library.util.ReplyListener;

import java.util.List;

// 我的套餐列表返回后显示
class PackListCallback extends ReplyListener {
	final AvailablePackFragment fragment;

	PackListCallback(AvailablePackFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		fragment.initData((List) info);
	}
}
