package com.zennerel.appoion;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 美容院列表返回后显示
class SalonListCallback implements HttpClient.ResponseCallback {
	final ParFragment fragment;

	SalonListCallback(ParFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.salons.addAll((List) ((Map) response.get("info")).get("list"));
			fragment.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
