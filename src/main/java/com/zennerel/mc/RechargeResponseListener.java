/*
 * Once the server has created a recharge order, starts payment through the activity's payByWX with
 * the order number, order id, a fixed title and the price.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 充值单生成后发起微信支付
class RechargeResponseListener extends ReplyListener {
	final MW2_RechargeMainActivity activity;
	final int orderTagId;
	final Map mapParams;

	RechargeResponseListener(MW2_RechargeMainActivity activity, int orderTagId, Map mapParams) {
		super(activity);
		this.activity = activity;
		this.orderTagId = orderTagId;
		this.mapParams = mapParams;
	}

	@Override
	protected void onInfo(Object value) {
		Map info = (Map) value;
		// Values are turned into text by concatenation, so a missing key becomes the text "null".
		activity.payByWX(info.get("recharge_number") + "", info.get("rechargeId") + "", "悦颜钱包充值",
				info.get("price") + "");
	}
}
