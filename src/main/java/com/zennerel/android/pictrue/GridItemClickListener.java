/*
 * Grid tap: index 0 takes a photo, any later index toggles that picture.
 */
package com.zennerel.android.pictrue;

import android.view.View;
import android.widget.AdapterView;

// 点击第一格拍照，点击图片选中或取消
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final PicListActivity activity;

	GridItemClickListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views fill whole rows of columns; e.g. one header in a 3-column grid makes
		// position 3 index 0, and taps inside the header go negative and do nothing.
		int index = position - activity.gridView.getHeaderViewCount() * activity.gridView.getNumColumns();
		if (index == 0)
			activity.takePhoto();
		else if (index > 0)
			activity.picGridAdapter.toggle(index);
	}
}
