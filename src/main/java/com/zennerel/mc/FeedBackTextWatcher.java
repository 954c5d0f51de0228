/*
 * Keeps the feedback counter in step with the text; only afterTextChanged acts, the other two
 * callbacks exist for the interface.
 */
package com.zennerel.mc;

import android.text.Editable;
import android.text.TextWatcher;

// 输入时更新字数 n/500
class FeedBackTextWatcher implements TextWatcher {
	final M1_FeedBackActivity activity;

	FeedBackTextWatcher(M1_FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts raw length including spaces, so 37 typed characters show "37/500".
		activity.textView.setText(s.length() + "/500");
	}
}
