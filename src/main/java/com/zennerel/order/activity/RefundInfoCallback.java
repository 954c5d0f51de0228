package com.zennerel.order.activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 退款信息返回后显示
class RefundInfoCallback implements HttpClient.ResponseCallback {
	final BaseRefundActivity activity;

	RefundInfoCallback(BaseRefundActivity activity) {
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
