/*
 * On a successful password change, shows a toast and closes the screen.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 修改密码的结果
class ChangePswCallback extends ReplyListener {
	final M3_MotifiPswActivity activity;

	ChangePswCallback(M3_MotifiPswActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		CusTomToast.showToast(activity, "密码修改成功", 1000);
		activity.finish();
	}
}
