/*
 * Receives the outcome of a recharge payment from PayHelper. On success it passes
 * MddApplication.extras to the activity's toNotifyWeb so the server is told. Cancel or error only
 * show a one-second toast, and an error toast carries errStr.
 */
package com.zennerel.mc;

import com.zennerel.baselib.utils.pay.PayHelper;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.view.CusTomToast;

// 充值的微信支付结果: 成功时通知服务器，取消或失败时提示
class WxPayResultListener implements PayHelper.PayResultListener {
	final MW2_RechargeMainActivity activity;

	WxPayResultListener(MW2_RechargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess() {
		activity.toNotifyWeb(MddApplication.extras);
	}

	@Override
	public void onPayCancel() {
		CusTomToast.showToast(activity, "支付已取消", 1000);
	}

	@Override
	public void onPayError(int code, String errStr) {
		CusTomToast.showToast(activity, "微信支付失败：" + errStr, 1000);
	}
}
