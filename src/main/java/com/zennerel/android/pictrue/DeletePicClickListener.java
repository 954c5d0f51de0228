/*
 * Delete tap on the full-size picture screen: puts the shown picture's path into the screen's
 * intent as "picPath", returns it with RESULT_OK and closes.
 */
package com.zennerel.android.pictrue;

import android.app.Activity;
import android.view.View;

// 删除：把这张图片的路径(picPath)交回，由调用页移除
class DeletePicClickListener implements View.OnClickListener {
	final ShowBigPicActivity activity;

	DeletePicClickListener(ShowBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.intent.putExtra("picPath", activity.picPath);
		activity.setResult(Activity.RESULT_OK, activity.intent);
		activity.finish();
	}
}
