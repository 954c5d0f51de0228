/*
 * Handles the pay-way popup on the recharge screen: cancelling or choosing any entry closes it,
 * and only the first entry leads to creating a recharge order.
 */
package com.zennerel.mc;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.view.PopWdListView;

import java.util.HashMap;
import java.util.Map;

// 选择支付方式: 微信支付(0)时生成充值单; 充值只有微信支付的流程
class PayWayActionListener implements PopWdListView.OnActionEndListener {
	final MW2_RechargeMainActivity activity;

	PayWayActionListener(MW2_RechargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancle() {
		activity.payWayPopup.dismiss();
	}

	@Override
	public void onItemClick(int pos) {
		activity.payWayPopup.dismiss();
		// Any other position stops here with a toast.
		if (pos != 0) {
			CusTomToast.showToast(activity, "充值暂只支持微信支付", 1000);
			return;
		}
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(activity));
		params.put("appcode", AppConfig.appCode);
		// The amount is sent as typed, with no check here.
		params.put("price", activity.rechargeView.amountEdit.getText().toString());
		// List position 0 is sent to the server as pay_way 1.
		params.put("pay_way", 1);
		activity.beOrder(pos, params);
	}
}
