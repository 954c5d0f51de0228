package com.zennerel.android.result;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 订单详情返回后显示
class OrderDetailListener implements HttpClient.ResponseCallback {
	final R1_ResultByOrderActivity activity;

	OrderDetailListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + ""))
			activity.initData((Map) response.get("info"));
		else
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
	}
}
