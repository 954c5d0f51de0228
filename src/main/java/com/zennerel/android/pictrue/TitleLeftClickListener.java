/*
 * Finishes the PicListActivity this listener holds whenever the view it is attached to is clicked.
 */
package com.zennerel.android.pictrue;

import android.view.View;

// 返回
class TitleLeftClickListener implements View.OnClickListener {
	final PicListActivity activity;

	TitleLeftClickListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
