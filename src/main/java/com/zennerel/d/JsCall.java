/*
 * Carries one page call from the JavaScript bridge to the UI thread. run reads the listener at
 * that moment and drops the call when none is set.
 */
package com.zennerel.d;

// 页面的一次调用，在界面线程上交给监听者：取消，或进入文章
class JsCall implements Runnable {
	final JsBridge bridge;
	final boolean cancel;
	final int articleId;
	final String action;

	JsCall(JsBridge bridge, boolean cancel, int articleId, String action) {
		this.bridge = bridge;
		this.cancel = cancel;
		this.articleId = articleId;
		this.action = action;
	}

	@Override
	public void run() {
		if (bridge.listener == null)
			return;
		if (cancel)
			bridge.listener.onCancel();
		else
			bridge.listener.onEnter(articleId, action);
	}
}
