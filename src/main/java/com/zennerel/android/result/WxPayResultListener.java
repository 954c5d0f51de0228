/*
 * Receives the WeChat outcome for R1_ResultByOrderActivity; on success it sends the same payment
 * notice as the Alipay handler, but with pay_way 1.
 */
package com.zennerel.android.result;

import com.zennerel.baselib.utils.pay.PayHelper;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

// 微信支付结果：成功时通知服务器，取消或失败时提示
class WxPayResultListener implements PayHelper.PayResultListener {
	final R1_ResultByOrderActivity activity;

	WxPayResultListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess() {
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(activity));
		params.put("order_id", R1_ResultByOrderActivity.orderId);
		params.put("pay_way", 1);
		params.put("pay_code", "9000");
		params.put("appcode", AppConfig.appCode);
		activity.payOrder(params);
	}

	/**
	 * Cancel and error both re-enable the pay button so payment can be retried; only the toast
	 * differs, and the error toast adds errStr.
	 */
	@Override
	public void onPayCancel() {
		CusTomToast.showToast(activity, "支付已取消", 1000);
		activity.payButton.setEnabled(true);
	}

	@Override
	public void onPayError(int code, String errStr) {
		CusTomToast.showToast(activity, "微信支付失败：" + errStr, 1000);
		activity.payButton.setEnabled(true);
	}
}
