/*
 * Checks the new nickname and submits it with commitUserName when it is not empty.
 */
package com.zennerel.mc;

import android.view.View;

import com.zennerel.library.view.CusTomToast;

// 确定修改昵称
class ConfirmNameClickListener implements View.OnClickListener {
	final M2_MotifyNameActivity activity;

	ConfirmNameClickListener(M2_MotifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed text is stored on the activity before the check, so it is kept even when
		// empty.
		activity.nickname = activity.nameEdit.getText().toString().trim();
		if (activity.nickname.length() == 0) {
			CusTomToast.showToast(activity, "请输入昵称", 1000);
			return;
		}
		activity.commitUserName();
	}
}
