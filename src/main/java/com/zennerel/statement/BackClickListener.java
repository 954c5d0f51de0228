/*
 * Closes the disclaimer screen by finishing its activity when the title-bar icon is tapped.
 */
package com.zennerel.statement;

import android.view.View;

// 标题栏左侧图标：关闭免责声明
class BackClickListener implements View.OnClickListener {
	final RQStateActivity activity;

	BackClickListener(RQStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
