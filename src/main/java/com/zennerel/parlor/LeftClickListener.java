/*
 * Closes the parlor detail activity on a click, whichever view was tapped; no result is set.
 */
package com.zennerel.parlor;

import android.view.View;

// 标题栏返回：关闭美容院页
class LeftClickListener implements View.OnClickListener {
	final P1_NParlorDtlActivity activity;

	LeftClickListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
