/*
 * Adds the ListView's header count because performItemClick positions count headers; e.g. one
 * header and index 3 give position 4 and id 3. A parent that is not an AdapterView does nothing.
 */
package com.zennerel.appoion.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

// 点击一格即视为列表的点击，id为该项在数据中的序号
class CellClickListener implements View.OnClickListener {
	final View parent;
	final int index;

	CellClickListener(View parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (parent instanceof AdapterView) {
			int headers = parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0;
			((AdapterView) parent).performItemClick(v, headers + index, index);
		}
	}
}
