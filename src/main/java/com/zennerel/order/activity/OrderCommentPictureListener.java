/*
 * Handles taps in the comment form's picture grid, whose items come from activity.pictureList. An
 * empty entry marks the add cell and opens the picture picker with request code 1. Any other entry
 * is a picture path, which opens ShowBigPicActivity with request code 3.
 */
package com.zennerel.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennerel.android.pictrue.PicListActivity;
import com.zennerel.android.pictrue.ShowBigPicActivity;

// 点击添加格选择图片，点击图片查看或删除
class OrderCommentPictureListener implements AdapterView.OnItemClickListener {
	final O2_OrderCommentActivity activity;

	OrderCommentPictureListener(O2_OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = activity.pictureList.get(position) + "";
		// A null entry turns into "null", which is not empty, so only a real empty string counts
		// as the add cell.
		if (path.isEmpty()) {
			activity.startActivityForResult(new Intent(activity, PicListActivity.class), 1);
		} else {
			Intent intent = new Intent(activity, ShowBigPicActivity.class);
			intent.putExtra("picPath", path);
			activity.startActivityForResult(intent, 3);
		}
	}
}
