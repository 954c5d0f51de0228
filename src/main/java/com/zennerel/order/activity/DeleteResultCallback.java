/*
 * Once the delete request returns info, sets RESULT_OK with action "del" and the row's index, then
 * finishes. The list screen can then drop that row without reloading.
 */
package com.zennerel.order.activity;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.util.ReplyListener;

// 订单删除后通知订单列表去掉该行并关闭页面，失败时提示原因
class DeleteResultCallback extends ReplyListener {
	final O1_OrderDtlActivity activity;

	DeleteResultCallback(O1_OrderDtlActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		Intent data = new Intent();
		data.putExtra("action", "del");
		data.putExtra("index", activity.index);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
