/*
 * Handles the confirm button of the delete-order dialog by posting a delete request built from the
 * activity's initParams. The reply goes to DeleteResultCallback.
 */
package com.zennerel.order.activity;

import android.content.DialogInterface;

import com.zennerel.library.util.HttpClient;

// 确认删除订单
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final O1_OrderDtlActivity activity;

	DeleteConfirmListener(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the request starts, so it does not wait on the network.
		dialog.dismiss();
		new HttpClient().requestResponseByMap(activity, HttpClient.POST,
				"https://android.orders.example/index.php/v1.1.7/Corders/odelete", activity.initParams(),
				new DeleteResultCallback(activity));
	}
}
