/*
 * Reuses CollectCallback's success handling with flag "0" and the cancelled message.
 */
package com.zennerel.parlor;

// 取消收藏美容院返回：成功后标记未收藏并换图标
class CancelCollectCallback extends CollectCallback {

	CancelCollectCallback(P1_NParlorDtlActivity activity) {
		super(activity, "0", "已取消收藏");
	}
}
