/*
 * Submits the password change only when initParmas returns a map; null means the check failed.
 */
package com.zennerel.mc;

import android.view.View;

import java.util.Map;

// 确定修改密码: 参数通过检查后提交
class ChangePswClickListener implements View.OnClickListener {
	final M3_MotifiPswActivity activity;

	ChangePswClickListener(M3_MotifiPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map params = activity.initParmas();
		if (params != null)
			activity.toChangePsw(params);
	}
}
