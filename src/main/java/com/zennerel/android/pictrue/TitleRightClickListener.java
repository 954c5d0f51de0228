/*
 * Forwards each click to showPop of the PicListActivity it holds and keeps no state of its own, so
 * the activity decides what happens.
 */
package com.zennerel.android.pictrue;

import android.view.View;

// 打开或关闭文件夹列表
class TitleRightClickListener implements View.OnClickListener {
	final PicListActivity activity;

	TitleRightClickListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPop();
	}
}
