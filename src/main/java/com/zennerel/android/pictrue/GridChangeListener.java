/*
 * After each selection change, shows the chosen count out of five, not counting an empty-string
 * entry, and redraws the selected strip.
 */
package com.zennerel.android.pictrue;

// 选中的图片有变化时更新数量和底部缩略图
class GridChangeListener implements PicGridAdapter.OnChangeListener {
	final PicListActivity activity;

	GridChangeListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange() {
		int count = activity.pathList.size() - (activity.pathList.contains("") ? 1 : 0);
		activity.countText.setText("完成(" + count + "/5)");
		activity.selectedAdapter.notifyDataSetChanged();
	}
}
