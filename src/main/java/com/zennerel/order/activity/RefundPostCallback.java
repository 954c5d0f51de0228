package com.zennerel.order.activity;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 退款申请结果：成功时打开退款详情；被拒绝时把原因(cause)交回订单详情。两种情况都关闭本页
class RefundPostCallback implements HttpClient.ResponseCallback {
	final BaseRefundActivity activity;
	final Class detailClass;

	RefundPostCallback(BaseRefundActivity activity, Class detailClass) {
		this.activity = activity;
		this.detailClass = detailClass;
	}

	@Override
	public void onResponse(Map response) {
		Intent data = new Intent();
		if ("1".equals(response.get("result") + "")) {
			Intent intent = new Intent(activity, detailClass);
			intent.putExtra("orderId", activity.orderId);
			intent.putExtra("isFirst", true);
			activity.startActivity(intent);
		} else {
			data.putExtra("cause", response.get("msg") + "");
		}
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
