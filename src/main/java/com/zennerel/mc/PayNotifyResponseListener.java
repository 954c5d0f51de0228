/*
 * On a successful pay-notify reply, toasts recharge success, sets RESULT_OK so the screen that
 * opened recharge can react, and closes the recharge screen.
 */
package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 充值支付的通知结果
class PayNotifyResponseListener extends ReplyListener {
	final MW2_RechargeMainActivity activity;

	PayNotifyResponseListener(MW2_RechargeMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		CusTomToast.showToast(activity, "充值成功", 1000);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
