/*
 * Handler tied to the application, whose handleMessage passes every message on to Handler's
 * default handling.
 */
package com.zennerel.library.base;

import android.os.Handler;
import android.os.Message;

// 启动两秒后的消息：此时启动已完成，捕获崩溃的处理器已装好
class StartupHandler extends Handler {
	final MddApplication application;

	StartupHandler(MddApplication application) {
		this.application = application;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
