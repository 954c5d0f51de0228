/*
 * Passes the code typed into the exchange dialog straight to exchangeCuponsByWeb, with no check
 * here.
 */
package com.zennerel.mc;

import android.view.View;

import com.zennerel.library.view.ExChangeDialog;

// 对话框里输入的兑换码交给服务器
class CouponCodeListener implements ExChangeDialog.OnClickListener {
	final M1_CuponActivity activity;

	CouponCodeListener(M1_CuponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, String code) {
		activity.exchangeCuponsByWeb(code);
	}
}
