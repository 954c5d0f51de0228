/*
 * Closes the RadioPicListActivity this listener was built with each time the view it is attached
 * to is clicked.
 */
package com.zennerel.android.pictrue;

import android.view.View;

// 返回
class RadioBackClickListener implements View.OnClickListener {
	final RadioPicListActivity activity;

	RadioBackClickListener(RadioPicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
