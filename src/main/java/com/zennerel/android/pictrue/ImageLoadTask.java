/*
 * Queries the media store for image paths with their bucket names, newest first, keeps only png,
 * jpg and jpeg files, and sends one message holding the picture list and a folder-to-list map.
 * Each picture map starts unchecked, and the same map object sits in both the full list and its
 * folder's list.
 */
package com.zennerel.android.pictrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// 后台读取设备上的图片(png/jpg/jpeg)，按文件夹分组，读完交给页面的Handler
class ImageLoadTask implements Runnable {
	final Activity activity;
	final Handler handler;

	ImageLoadTask(PicListActivity activity) {
		this(activity, activity.handler);
	}

	ImageLoadTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		List pictures = new ArrayList();
		// LinkedHashMap keeps folders in the order their newest picture was met.
		Map folders = new LinkedHashMap();
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// The match is on the whole lowercased path, so "A.JPG" passes and "a.jpg.bak"
				// does not.
				if (path == null || !path.toLowerCase().matches(".*\\.(png|jpg|jpeg)"))
					continue;
				Map picture = new HashMap();
				picture.put("picPath", path);
				picture.put("isChecked", false);
				pictures.add(picture);
				String folder = cursor.getString(1);
				if (!folders.containsKey(folder))
					folders.put(folder, new ArrayList());
				((List) folders.get(folder)).add(picture);
			}
			cursor.close();
		}
		// Sent even when the query returned null, so the receiver always gets lists, possibly
		// empty.
		handler.obtainMessage(1, new Object[] { pictures, folders }).sendToTarget();
	}
}
