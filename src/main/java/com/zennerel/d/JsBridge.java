package com.zennerel.d;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object a page's JavaScript sees as "interface": cancel() and enter(articleId, action).
 * The page calls on the WebView's own thread; the listener is told on the screen's thread.
 */
public class JsBridge {
	final Activity activity;
	JsCallbackListener listener;

	public JsBridge(Activity activity) {
		this.activity = activity;
	}

	public void setOnClicklistener(JsCallbackListener listener) {
		this.listener = listener;
	}

	@JavascriptInterface
	public void cancel() {
		activity.runOnUiThread(new JsCall(this, true, 0, null));
	}

	@JavascriptInterface
	public void enter(int articleId, String action) {
		activity.runOnUiThread(new JsCall(this, false, articleId, action));
	}
}
