/*
 * A clickable text span that uses CallUtil to call the fixed service number when its text is
 * tapped.
 */
package com.zennerel.android.result;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerel.utils.phone.CallUtil;

// 点击客服电话拨号
class PhoneSpan extends ClickableSpan {
	final R2_PayResultActivity activity;

	PhoneSpan(R2_PayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		CallUtil.toCallService(activity, "400 0000 000");
	}
}
