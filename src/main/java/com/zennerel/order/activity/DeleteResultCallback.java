package com.zennerel.order.activity;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 订单删除后通知订单列表去掉该行并关闭页面，失败时提示原因
class DeleteResultCallback implements HttpClient.ResponseCallback {
	final O1_OrderDtlActivity activity;

	DeleteResultCallback(O1_OrderDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			Intent data = new Intent();
			data.putExtra("action", "del");
			data.putExtra("index", activity.index);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
