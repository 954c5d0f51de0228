/*
 * Adapts a plain click listener to DetailBarView's left and right listener interfaces, passing the
 * tapped view through unchanged either way.
 */
package com.zennerel.widget;

import android.view.View;

// 把DetailBarView的左右点击转给普通的点击监听器
class ClickForward implements DetailBarView.OnLeftClickListener, DetailBarView.OnRightClickListener {
	final View.OnClickListener listener;

	ClickForward(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLeft(View view) {
		listener.onClick(view);
	}

	@Override
	public void onRight(View view) {
		listener.onClick(view);
	}
}
