/*
 * Replaces the address list shown with the list from the reply.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;

// 常用地址列表
class AddressListResponseListener extends ReplyListener {
	final M1_AddrMangeActivity activity;

	AddressListResponseListener(M1_AddrMangeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		// Clearing first makes a reload replace the rows instead of adding copies.
		activity.adapter.datas.clear();
		activity.adapter.datas.addAll((List) info);
		activity.adapter.notifyDataSetChanged();
	}
}
