/*
 * Click handler that closes the package screen by finishing its activity.
 */
package com.zennerel.pack;

import android.view.View;

// 标题栏返回
class LeftClickListener implements View.OnClickListener {
	final BasePackActivity activity;

	LeftClickListener(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
