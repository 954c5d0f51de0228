package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 余额记录返回后显示
class BillListCallback implements HttpClient.ResponseCallback {
	final BillListFragment fragment;

	BillListCallback(BillListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.initData((List) ((Map) response.get("info")).get("list"));
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
