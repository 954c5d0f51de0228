/*
 * Single-choice tap: position 0 starts the camera, any other position returns that picture's path
 * as "picPath" with RESULT_OK and closes the screen.
 */
package com.zennerel.android.pictrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 点击第一格拍照，点击图片即返回其路径(picPath)
class PicItemClickListener implements AdapterView.OnItemClickListener {
	final RadioPicListActivity activity;

	PicItemClickListener(RadioPicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map straight onto picList with no header offset, so entry 0 has to be the
		// camera cell.
		if (position == 0) {
			activity.takePhoto();
			return;
		}
		activity.intent.putExtra("picPath", ((Map) activity.picList.get(position)).get("picPath") + "");
		activity.setResult(Activity.RESULT_OK, activity.intent);
		activity.finish();
	}
}
