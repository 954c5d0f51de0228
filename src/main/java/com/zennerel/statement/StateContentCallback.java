/*
 * Puts the disclaimer text from a successful reply into the activity's content view, rendering its
 * HTML markup.
 */
package com.zennerel.statement;

import android.text.Html;
import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 免责声明的回复：正文（HTML）显示在页面上，失败时提示服务器的消息
class StateContentCallback extends ReplyListener {
	final RQStateActivity activity;

	StateContentCallback(RQStateActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		// The reply info is read as a map; a missing content key renders as the text null.
		activity.contentView.setText(Html.fromHtml(String.valueOf(((Map) info).get("content"))));
	}
}
