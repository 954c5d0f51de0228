/*
 * Appends the list from a successful reply to the fragment's addresses and redraws; earlier
 * entries stay, so each reply adds rows rather than replacing them.
 */
package com.zennerel.appoion;

import com.zennerel.library.util.ReplyListener;

import java.util.List;

// 已设地址(地址和门牌号)返回后显示
class AddressListCallback extends ReplyListener {
	final AddressListFragment fragment;

	AddressListCallback(AddressListFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		fragment.addresses.addAll((List) info);
		fragment.adapter.notifyDataSetChanged();
	}
}
