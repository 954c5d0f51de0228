/*
 * Folder choice: rebuilds picList in place from the chosen folder's pictures, redraws the grid,
 * shows the folder's name in the title bar and closes the folder popup.
 */
package com.zennerel.android.pictrue;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

// 选定文件夹：只显示其中的图片
class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final PicListActivity activity;

	FolderItemClickListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map folder = (Map) activity.folderList.get(position);
		List pictures = (List) folder.get("list");
		// Entry 0 is kept in front across the rebuild because the grid draws position 0 as the
		// camera cell; an empty picList would throw here.
		Object camera = activity.picList.get(0);
		activity.picList.clear();
		activity.picList.add(camera);
		activity.picList.addAll(pictures);
		activity.picGridAdapter.notifyDataSetChanged();
		activity.titleBar.rightText.setText(folder.get("name") + "");
		activity.popupWindow.dismiss();
	}
}
