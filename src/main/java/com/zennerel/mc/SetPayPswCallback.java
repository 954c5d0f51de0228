/*
 * When the server accepts the new pay password, toasts success and closes the hosting password
 * screen with RESULT_OK so its opener can continue.
 */
package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 保存支付密码的结果
class SetPayPswCallback extends ReplyListener {
	final PayPasswordFragment fragment;

	SetPayPswCallback(PayPasswordFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		Activity activity = fragment.getActivity();
		CusTomToast.showToast(activity, "支付密码设置成功", 1000);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
