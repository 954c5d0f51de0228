package com.zennerel.pack;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 我的套餐列表返回后显示
class PackListCallback implements HttpClient.ResponseCallback {
	final AvailablePackFragment fragment;

	PackListCallback(AvailablePackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.initData((List) response.get("info"));
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
