/*
 * After the server accepts a new nickname, stores it as userName in the account prefs, toasts, and
 * closes with RESULT_OK.
 */
package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 昵称保存成功: 记入帐号信息并返回
class SetNicknameResponseListener extends ReplyListener {
	final M2_MotifyNameActivity activity;

	SetNicknameResponseListener(M2_MotifyNameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		// commit() writes synchronously, so the new name is stored before the opener handles the
		// result.
		activity.prefs.edit().putString("userName", activity.nickname).commit();
		CusTomToast.showToast(activity, "修改成功", 1000);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
