/*
 * Clickable text span on the order detail screen that opens the refund description screen, with no
 * extras.
 */
package com.zennerel.order.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

// 点击订单变更说明，打开退款说明
class ServiceChangeSpanListener extends ClickableSpan {
	final O1_OrderDtlActivity activity;

	ServiceChangeSpanListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.startActivity(new Intent(activity, O3_RefundDescActivity.class));
	}
}
