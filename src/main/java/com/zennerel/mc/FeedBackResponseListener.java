/*
 * On a successful feedback reply, thanks the user in a one-second toast and closes the feedback
 * screen.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 反馈提交的结果
class FeedBackResponseListener extends ReplyListener {
	final M1_FeedBackActivity activity;

	FeedBackResponseListener(M1_FeedBackActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		CusTomToast.showToast(activity, "提交成功，感谢您的宝贵意见", 1000);
		activity.finish();
	}
}
