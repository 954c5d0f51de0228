/*
 * Done tap: copies the chosen paths as strings into "imgs" on the launch intent and closes with
 * RESULT_OK.
 */
package com.zennerel.android.pictrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

// 完成：把选中的图片路径(imgs)返回
class DoneClickListener implements View.OnClickListener {
	final PicListActivity activity;

	DoneClickListener(PicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> images = new ArrayList<String>();
		for (Object path : activity.pathList) {
			// An empty string in pathList is not counted as a picture anywhere, toggle and
			// GridChangeListener discount it too, so it is left out here.
			if (!"".equals(path))
				images.add(path + "");
		}
		activity.launchIntent.putStringArrayListExtra("imgs", images);
		activity.setResult(Activity.RESULT_OK, activity.launchIntent);
		activity.finish();
	}
}
