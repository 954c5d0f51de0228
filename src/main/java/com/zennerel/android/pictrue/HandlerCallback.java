/*
 * Main-thread receiver of ImageLoadTask's message, whose obj holds the picture list and the folder
 * map. It rebuilds folderList and folderMap with the all-pictures entry first and one entry per
 * folder after it, then appends the pictures to picList and redraws the grid.
 */
package com.zennerel.android.pictrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 图片读取完成：显示全部图片，并按文件夹整理供选择("全部图片"在前)
class HandlerCallback extends Handler {
	final PicListActivity activity;

	HandlerCallback(PicListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		List pictures = (List) ((Object[]) msg.obj)[0];
		Map folders = (Map) ((Object[]) msg.obj)[1];
		activity.folderMap = new HashMap();
		activity.folderList = new ArrayList();
		addFolder("全部图片", pictures);
		for (Object name : folders.keySet())
			addFolder(name + "", (List) folders.get(name));
		// picList is appended to, not cleared, so an entry already there, the camera cell at
		// position 0, stays first.
		activity.picList.addAll(pictures);
		activity.picGridAdapter.notifyDataSetChanged();
	}

	private void addFolder(String name, List pictures) {
		Map folder = new HashMap();
		folder.put("name", name);
		folder.put("list", pictures);
		activity.folderList.add(folder);
		activity.folderMap.put(name, pictures);
	}
}
