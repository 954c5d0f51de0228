/*
 * Upload failure for a comment: closes the progress dialog first, then toasts the message
 * UploadTask gives.
 */
package com.zennerel.order.activity;

import com.zennerel.android.net.UploadTask;
import com.zennerel.library.view.CusTomToast;

// 评论上传失败
class OrderCommentUploadErrorListener implements UploadTask.OnErrorListener {
	final O2_OrderCommentActivity activity;

	OrderCommentUploadErrorListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg) {
		activity.progressDialog.dismiss();
		CusTomToast.showToast(activity, msg, 1000);
	}
}
