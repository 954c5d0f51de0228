/*
 * Reports error code -1 with a fixed message to the given request, which forwards it to its result
 * listener.
 */
package com.zennerel.android.wxpay;

// 微信无法启动时告知支付失败
class WxPayFailure implements Runnable {
	final WxPayRequest request;

	WxPayFailure(WxPayRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.onPayError(-1, "未安装微信或微信版本过低");
	}
}
