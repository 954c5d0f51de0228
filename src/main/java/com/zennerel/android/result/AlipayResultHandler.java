/*
 * Handles the message AlipayTask posts for R1_ResultByOrderActivity. When AlipayTask.isPaid
 * accepts the result, it builds a payment notice and passes it to payOrder; otherwise it toasts
 * and re-enables the pay button.
 */
package com.zennerel.android.result;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

// 支付宝支付结果：成功时通知服务器，未支付时提示
class AlipayResultHandler extends Handler {
	final R1_ResultByOrderActivity activity;

	AlipayResultHandler(R1_ResultByOrderActivity activity) {
		// The handler is bound to the main looper, so views can be touched here even though
		// AlipayTask sends the message from a background thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (AlipayTask.isPaid(msg.obj)) {
			Map params = new HashMap();
			params.put("uid", AppConfig.getUserId(activity));
			params.put("order_id", R1_ResultByOrderActivity.orderId);
			// Alipay notices use pay_way 2, WeChat notices use 1 and wallet payments use 3.
			params.put("pay_way", 2);
			params.put("pay_code", "9000");
			params.put("appcode", AppConfig.appCode);
			activity.payOrder(params);
		} else {
			CusTomToast.showToast(activity, "支付未完成", 1000);
			activity.payButton.setEnabled(true);
		}
	}
}
