/*
 * Casts the info of a package refund detail reply to a Map and passes it to the activity's
 * initContentView.
 */
package com.zennerel.order.activity;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 套餐退款详情返回后显示
class PackRefundDtlResponseListener extends ReplyListener {
	final O3_RefundDtlByPackActivity activity;

	PackRefundDtlResponseListener(O3_RefundDtlByPackActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initContentView((Map) info);
	}
}
