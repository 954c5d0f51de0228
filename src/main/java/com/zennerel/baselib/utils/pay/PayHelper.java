package com.zennerel.baselib.utils.pay;

/** Payments: the outcome of a payment as the pay SDKs report it. */
public class PayHelper {

	public interface PayResultListener {
		void onPaySuccess();

		void onPayCancel();

		void onPayError(int code, String errStr);
	}
}
