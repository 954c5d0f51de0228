/*
 * Handles the wallet payment reply: on success it closes the password dialog and opens the result
 * screen through PayResponseListener.showResult.
 */
package com.zennerel.android.result;

import com.zennerel.library.util.ReplyListener;

// 钱包支付结果：成功时打开支付结果页，失败(如支付密码错误)时提示并清空密码
class MddPayNotifyListener extends ReplyListener {
	final R1_ResultByOrderActivity activity;

	MddPayNotifyListener(R1_ResultByOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.payDialog.dismiss();
		PayResponseListener.showResult(activity);
	}

	@Override
	protected void onFailure(String msg) {
		super.onFailure(msg);
		// On failure the dialog is not dismissed; only clear is called on it.
		activity.payDialog.clear();
	}
}
