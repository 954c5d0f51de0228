package com.zennerel.android.result;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * Pays orderInfo (the signed order string from the server) with Alipay on a background thread
 * and hands the SDK's result string (what 1) to the screen's handler.
 */
public class AlipayTask implements Runnable {
	final Activity activity;
	final String orderInfo;
	final Handler handler;

	public AlipayTask(Activity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		handler = activity instanceof R2_PayResultActivity ? ((R2_PayResultActivity) activity).handler
				: new AlipayResultHandler((R1_ResultByOrderActivity) activity);
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(orderInfo, true);
		handler.sendMessage(handler.obtainMessage(1, result));
	}

	/** Whether an Alipay result string says the payment succeeded. */
	static boolean isPaid(Object result) {
		return String.valueOf(result).contains("resultStatus={9000}");
	}
}
