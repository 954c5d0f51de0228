/*
 * Forwards the wrapped adapter's changes and invalidations to the header adapter, which the grid
 * itself observes, so the grid redraws.
 */
package com.zennerel.library.view;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

// 被包装的适配器变化时通知表头适配器
class HeaderDataObserver extends DataSetObserver {
	final BaseAdapter headerAdapter;

	HeaderDataObserver(BaseAdapter headerAdapter) {
		this.headerAdapter = headerAdapter;
	}

	@Override
	public void onChanged() {
		headerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		headerAdapter.notifyDataSetInvalidated();
	}
}
