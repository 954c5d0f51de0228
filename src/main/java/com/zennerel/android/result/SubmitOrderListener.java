/*
 * Starts payment once the order is confirmed, using the method currently selected in
 * payMethodAdapter.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 订单确认后按所选方式支付：0 微信，1 支付宝，2 悦享钱包
class SubmitOrderListener extends ReplyListener {
	final R1_ResultByOrderActivity activity;

	SubmitOrderListener(R1_ResultByOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		// The progress dialog is dismissed before the reply is handed on, so it closes on every
		// reply.
		activity.progressDialog.dismiss();
		super.onResponse(response);
	}

	@Override
	protected void onInfo(Object value) {
		Map info = (Map) value;
		// payPrice becomes the server's paidAmount, which BalanceListener compares with the wallet
		// balance.
		activity.payPrice = info.get("paidAmount") + "";
		switch (activity.payMethodAdapter.getCurrentItem()) {
		case 0:
			activity.payByWX();
			break;
		case 1:
			new Thread(new AlipayTask(activity, info.get("payInfo") + "")).start();
			break;
		// Any position other than 0 or 1 takes the wallet path.
		default:
			activity.getBalance();
			break;
		}
	}

	@Override
	protected void onFailure(String msg) {
		super.onFailure(msg);
		activity.payButton.setEnabled(true);
	}
}
