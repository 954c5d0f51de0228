/*
 * Main-thread receiver of the loader's message: closes the progress dialog if there is one,
 * appends the picture list from obj[0] to picList and redraws.
 */
package com.zennerel.android.pictrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

// 图片读取完成后显示
class ImageLoadHandler extends Handler {
	final RadioPicListActivity activity;

	ImageLoadHandler(RadioPicListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.picList.addAll((List) ((Object[]) msg.obj)[0]);
		activity.adapter.notifyDataSetChanged();
	}
}
