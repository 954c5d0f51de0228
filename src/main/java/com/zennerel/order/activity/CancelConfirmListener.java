/*
 * Handles the confirm button of the cancel-order dialog. An order in state "2" is cancelled with a
 * server request, and the reply is handled by CancelResultCallback. Any other state opens a refund
 * form instead: the package form when isPackage is true, otherwise the single-item form.
 */
package com.zennerel.order.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

// 确认取消订单：未支付的订单直接取消；已支付的订单打开退款页(套餐或单项)
class CancelConfirmListener implements DialogInterface.OnClickListener {
	final O1_OrderDtlActivity activity;

	CancelConfirmListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the exact string "2" takes the direct cancel path; any other state, null included,
		// goes to a refund form.
		if ("2".equals(activity.orderState)) {
			Map params = activity.initParams();
			new HttpClient().requestResponseByMap(activity, HttpClient.POST,
					"https://android.orders.example/index.php/v1.1.7/Corders/ocancel", params,
					new CancelResultCallback(activity));
		} else {
			Intent intent = new Intent(activity,
					activity.isPackage ? O3_PackRefundActivity.class : O2_SimpRefundActivity.class);
			intent.putExtra("orderId", activity.orderId);
			// Request code 2 lets the detail activity recognise the refund form's result when it
			// comes back.
			activity.startActivityForResult(intent, 2);
		}
	}
}
