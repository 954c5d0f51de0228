/*
 * Clickable text span on the order detail screen that dials the fixed customer service number
 * through CallUtil when tapped.
 */
package com.zennerel.order.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerel.utils.phone.CallUtil;

// 点击客服电话拨号
class PhoneSpanListener extends ClickableSpan {
	final O1_OrderDtlActivity activity;

	PhoneSpanListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		CallUtil.toCallService(activity, "400 0123 456");
	}
}
