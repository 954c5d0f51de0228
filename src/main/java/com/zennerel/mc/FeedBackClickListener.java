/*
 * Checks the feedback text's trimmed length before asking the screen to send it.
 */
package com.zennerel.mc;

import android.view.View;

import com.zennerel.library.view.CusTomToast;

// 提交反馈: 至少20个字
class FeedBackClickListener implements View.OnClickListener {
	final M1_FeedBackActivity activity;

	FeedBackClickListener(M1_FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Whitespace is trimmed first, so "   abc   " counts as 3 and is refused; only the lower
		// bound is checked here.
		if (activity.edit.getText().toString().trim().length() < 20) {
			CusTomToast.showToast(activity, "请填写20~500个字的意见", 1000);
			return;
		}
		activity.submitFeedBack();
	}
}
