/*
 * Sends footer taps through load, so they pass the same idle and has-more checks as scrolling.
 */
package com.zennerel.library.view;

import android.view.View;

// 点击列表底部加载下一页
class FooterClickListener implements View.OnClickListener {
	final AutoListView listView;

	FooterClickListener(AutoListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.load();
	}
}
