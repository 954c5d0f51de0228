/*
 * Finishes the R2_PayResultActivity it holds when the view it is attached to is clicked.
 */
package com.zennerel.android.result;

import android.view.View;

// 返回
class BackClickListener implements View.OnClickListener {
	final R2_PayResultActivity activity;

	BackClickListener(R2_PayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
