/*
 * Validates and submits an order comment. A satisfaction choice is required, and the trimmed text
 * needs at least 3 characters. The form fields and the picture paths are then handed to
 * toUploadComm.
 */
package com.zennerel.order.activity;

import android.view.View;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

// 提交评论：满意度必选，内容不少于3个字；图片作为文件一起上传
class OrderCommentSendListener implements View.OnClickListener {
	final O2_OrderCommentActivity activity;

	OrderCommentSendListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int checked = activity.statusGroup.getCheckedRadioButtonId();
		String content = activity.commentEdit.getText().toString().trim();
		// With nothing checked the id is -1, which falls below 2000 and triggers the toast.
		if (checked < 2000) {
			CusTomToast.showToast(activity, "请选择满意度", 1000);
		} else if (content.length() < 3) {
			CusTomToast.showToast(activity, "评论不少于3个字哦", 1000);
		} else {
			Map texts = new HashMap();
			texts.put("uid", AppConfig.getUserId(activity));
			texts.put("appcode", AppConfig.appCode);
			texts.put("order_id", activity.orderId);
			texts.put("content", content);
			// Button ids start at 2000, so id 2003 sends score 4.
			texts.put("score", checked - 2000 + 1);
			Map files = new HashMap();
			for (Object path : activity.pictureList) {
				if (!"".equals(path))
					files.put("file" + files.size(), path);
			}
			activity.toUploadComm(texts, files);
		}
	}
}
