/*
 * One upload event posted to the main thread; run picks a single listener by precedence, error
 * first, then response, otherwise progress with sent and total. Listeners left null are skipped.
 */
package com.zennerel.android.net;

import java.util.Map;

// 在主线程告知上传进度、服务器的回复或失败原因
class UploadNotice implements Runnable {
	final UploadTask task;
	final long sent, total;
	final Map response;
	final String error;

	UploadNotice(UploadTask task, long sent, long total, Map response, String error) {
		this.task = task;
		this.sent = sent;
		this.total = total;
		this.response = response;
		this.error = error;
	}

	@Override
	public void run() {
		if (error != null) {
			if (task.onErrorListener != null)
				task.onErrorListener.onError(error);
		} else if (response != null) {
			if (task.onResultListener != null)
				task.onResultListener.onResult(response);
		} else if (task.onProgressListener != null) {
			task.onProgressListener.onProgress(sent, total);
		}
	}
}
