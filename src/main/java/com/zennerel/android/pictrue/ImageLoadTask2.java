/*
 * Same loading, with the result sent to the single-choice screen's handler.
 */
package com.zennerel.android.pictrue;

// 后台读取设备上的图片，读完交给单选页的Handler
class ImageLoadTask2 extends ImageLoadTask {

	ImageLoadTask2(RadioPicListActivity activity) {
		super(activity, activity.handler);
	}
}
