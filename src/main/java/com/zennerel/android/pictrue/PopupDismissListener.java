/*
 * Whenever the folder popup closes, sets the title's right-side icon back to the down arrow; the
 * other three sides are left without drawables.
 */
package com.zennerel.android.pictrue;

import android.widget.PopupWindow;

import com.zennerel.android.R;

// 文件夹列表关闭后箭头朝下
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PicListActivity activity;

	PopupDismissListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
	}
}
