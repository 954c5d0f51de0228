/*
 * Shows upload progress as a whole percent in the dialog: 512 of 2048 bytes gives 25. A total of 0
 * shows 0.
 */
package com.zennerel.order.activity;

import com.zennerel.android.net.UploadTask;

// 上传进度显示在对话框中
class OrderCommentUploadProgressListener implements UploadTask.OnProgressListener {
	final O2_OrderCommentActivity activity;

	OrderCommentUploadProgressListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long sent, long total) {
		activity.progressDialog.setMessage("正在玩命上传..." + (total > 0 ? sent * 100 / total : 0) + "%");
	}
}
