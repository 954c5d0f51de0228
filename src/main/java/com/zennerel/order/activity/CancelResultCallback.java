package com.zennerel.order.activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 订单取消后重新读取订单，失败时提示原因
class CancelResultCallback implements HttpClient.ResponseCallback {
	final O1_OrderDtlActivity activity;

	CancelResultCallback(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + ""))
			activity.getOrderDtl(activity.initParams());
		else
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
	}
}
