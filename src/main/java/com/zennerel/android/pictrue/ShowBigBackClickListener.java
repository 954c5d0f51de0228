/*
 * Closes the ShowBigPicActivity this listener was built with each time the view it is attached to
 * is clicked.
 */
package com.zennerel.android.pictrue;

import android.view.View;

// 返回
class ShowBigBackClickListener implements View.OnClickListener {
	final ShowBigPicActivity activity;

	ShowBigBackClickListener(ShowBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
