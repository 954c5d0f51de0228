/*
 * Handler bound to the main looper that keeps the order detail activity; it adds no message
 * handling.
 */
package com.zennerel.order.activity;

import android.os.Handler;
import android.os.Looper;

// 订单详情页的主线程Handler
class OrderDtlHandler extends Handler {
	final O1_OrderDtlActivity activity;

	OrderDtlHandler(O1_OrderDtlActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
