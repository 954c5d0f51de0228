/*
 * Finishes a comment upload. The progress dialog is closed first. A result of "1" returns action
 * "comment" with the row index and closes the form. Any other result shows the server's "msg".
 */
package com.zennerel.order.activity;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.android.net.UploadTask;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 评论上传完成：成功时告知订单已评论并关闭，失败时提示原因
class OrderCommentUploadResultListener implements UploadTask.OnResultListener {
	final O2_OrderCommentActivity activity;

	OrderCommentUploadResultListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Map response) {
		activity.progressDialog.dismiss();
		// Comparing the result as a string accepts a numeric 1 or the text "1"; a missing result
		// fails.
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "评论成功", 1000);
			Intent data = new Intent();
			data.putExtra("action", "comment");
			data.putExtra("index", activity.index);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
