/*
 * Starts a WeChat payment and relays its outcome. payByWXchat shows a progress dialog, registers a
 * WxPayRespReceiver with this object as its listener, then builds and sends a PayReq from the
 * order fields. Each of the three result methods first runs finish, which closes the dialog and
 * the receiver, and then forwards to the listener given to setOnResultListener.
 */
package com.zennerel.android.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennerel.baselib.utils.pay.PayHelper;
import com.zennerel.client.wx.WxPayRespReceiver;

/**
 * Asks WeChat to pay an order (number, name, body, price in yuan). The outcome arrives through
 * WXPayEntryActivity and WxPayRespReceiver and goes to the result listener; when WeChat can't be
 * started the listener hears an error.
 */
public class WxPayRequest implements PayHelper.PayResultListener {
	public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
	final Context context;
	final String orderNumber, name, body, price;
	ProgressDialog progressDialog;
	PayHelper.PayResultListener resultListener;
	WxPayRespReceiver receiver;

	public WxPayRequest(Context context, String orderNumber, String name, String body, String price) {
		this.context = context;
		this.orderNumber = orderNumber;
		this.name = name;
		this.body = body;
		this.price = price;
	}

	public void payByWXchat(Context context) {
		progressDialog = ProgressDialog.show(context, null, "正在启动微信支付...");
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
		receiver = WxPayRespReceiver.register(context, this);
		PayReq request = new PayReq();
		request.appId = APP_ID;
		request.prepayId = orderNumber;
		request.nonceStr = orderNumber;
		// timeStamp is whole seconds since the epoch, because integer division drops the
		// milliseconds.
		request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		request.packageValue = "Sign=WXPay";
		request.extData = name + "|" + body + "|" + price;
		// If WeChat is missing or sendReq refuses, the error is posted to the main looper, so it
		// reaches the listener only after payByWXchat has returned.
		if (!api.isWXAppInstalled() || !api.sendReq(request))
			new Handler(Looper.getMainLooper()).post(new WxPayFailure(this));
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	/**
	 * A listener must be set before the outcome arrives; with none, the outcome is dropped after
	 * cleanup.
	 */
	public void setOnResultListener(PayHelper.PayResultListener listener) {
		resultListener = listener;
	}

	private void finish() {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (receiver != null)
			WxPayRespReceiver.unregister(context, receiver);
		// Clearing the field means a second result does not unregister the receiver again.
		receiver = null;
	}

	@Override
	public void onPaySuccess() {
		finish();
		if (resultListener != null)
			resultListener.onPaySuccess();
	}

	@Override
	public void onPayCancel() {
		finish();
		if (resultListener != null)
			resultListener.onPayCancel();
	}

	@Override
	public void onPayError(int code, String errStr) {
		finish();
		if (resultListener != null)
			resultListener.onPayError(code, errStr);
	}
}
