/*
 * Holds the application it was built for and leaves each message to Handler's default handling,
 * doing nothing further.
 */
package com.zennerel.rq.activity;

import android.os.Handler;
import android.os.Message;

// 启动两秒后的消息：此时启动已完成
class MddHandler extends Handler {
	final MddApplication application;

	MddHandler(MddApplication application) {
		this.application = application;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
