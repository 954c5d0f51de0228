package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 常用地址列表
class AddressListResponseListener implements HttpClient.ResponseCallback {
	final M1_AddrMangeActivity activity;

	AddressListResponseListener(M1_AddrMangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			activity.adapter.datas.clear();
			activity.adapter.datas.addAll((List) response.get("info"));
			activity.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
