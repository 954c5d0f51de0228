/*
 * Takes the HTML in the reply's "content" and hands it to the about screen to show.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 关于我们的内容(HTML)
class AboutContentResponseListener extends ReplyListener {
	final M1_AboutOursActivity activity;

	AboutContentResponseListener(M1_AboutOursActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		// info must be a Map and its "content" a String or null, or the casts throw.
		activity.initContentView((String) ((Map) info).get("content"));
	}
}
