/*
 * Rebuilds the flow list's children whenever its adapter reports its data changed or invalidated.
 */
package com.zennerel.widget.view;

import android.database.DataSetObserver;

// 适配器数据变化后重排流式列表
class FlowDataObserver extends DataSetObserver {
	final FlowListView listView;

	FlowDataObserver(FlowListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.fill();
	}

	@Override
	public void onInvalidated() {
		listView.fill();
	}
}
