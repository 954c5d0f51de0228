/*
 * Reuses ProDetailErrorCallback's timeout toast when a cancel-favourite request fails.
 */
package com.zennerel.pack;

// 取消收藏请求失败
class CancelCollectErrorCallback extends ProDetailErrorCallback {

	CancelCollectErrorCallback(BasePackActivity activity) {
		super(activity);
	}
}
