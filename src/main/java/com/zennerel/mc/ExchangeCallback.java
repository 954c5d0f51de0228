/*
 * Handles a successful wallet exchange reply by toasting success for one second and closing the
 * exchange screen.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 钱包兑换的结果: 成功后回到上一页
class ExchangeCallback extends ReplyListener {
	final MW2_ExChangeMainActivity activity;

	ExchangeCallback(MW2_ExChangeMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		CusTomToast.showToast(activity, "兑换成功", 1000);
		activity.finish();
	}
}
