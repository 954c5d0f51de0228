package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 充值单生成后发起微信支付
class RechargeResponseListener implements HttpClient.ResponseCallback {
	final MW2_RechargeMainActivity activity;
	final int orderTagId;
	final Map mapParams;

	RechargeResponseListener(MW2_RechargeMainActivity activity, int orderTagId, Map mapParams) {
		this.activity = activity;
		this.orderTagId = orderTagId;
		this.mapParams = mapParams;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			Map info = (Map) response.get("info");
			activity.payByWX(info.get("recharge_number") + "", info.get("rechargeId") + "", "悦颜钱包充值",
					info.get("price") + "");
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
