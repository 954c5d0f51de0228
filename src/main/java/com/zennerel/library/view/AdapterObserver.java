/*
 * Keeps a HorizontalListView in step with its adapter by rebuilding every child view on any change
 * or invalidation.
 */
package com.zennerel.library.view;

import android.database.DataSetObserver;

// 适配器数据变化后重建横向列表
class AdapterObserver extends DataSetObserver {
	final HorizontalListView listView;

	AdapterObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.fillRow();
	}

	@Override
	public void onInvalidated() {
		listView.fillRow();
	}
}
