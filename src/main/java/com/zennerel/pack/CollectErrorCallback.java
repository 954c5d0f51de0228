/*
 * Reuses ProDetailErrorCallback's timeout toast when a favourite request fails.
 */
package com.zennerel.pack;

// 收藏请求失败
class CollectErrorCallback extends ProDetailErrorCallback {

	CollectErrorCallback(BasePackActivity activity) {
		super(activity);
	}
}
