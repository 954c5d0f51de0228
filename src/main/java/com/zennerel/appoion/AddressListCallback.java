package com.zennerel.appoion;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 已设地址返回后显示
class AddressListCallback implements HttpClient.ResponseCallback {
	final AddressListFragment fragment;

	AddressListCallback(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.addresses.addAll((List) response.get("info"));
			fragment.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
