/*
 * Main-thread handler for R2_PayResultActivity's Alipay result. A paid result reloads the order
 * detail through getOrderDtl; any other result only shows a toast.
 */
package com.zennerel.android.result;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennerel.library.view.CusTomToast;

// 支付宝支付结果：成功时重新读取订单，未支付时提示
class PayHandler extends Handler {
	final R2_PayResultActivity activity;

	PayHandler(R2_PayResultActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (AlipayTask.isPaid(msg.obj)) {
			CusTomToast.showToast(activity, "支付成功", 1000);
			activity.getOrderDtl(activity.initParams());
		} else {
			CusTomToast.showToast(activity, "支付未完成", 1000);
		}
	}
}
