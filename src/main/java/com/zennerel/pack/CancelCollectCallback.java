/*
 * Configures CollectCallback for removing a favourite, with flag "0", the uncollected icons and
 * its own toast.
 */
package com.zennerel.pack;

import com.zennerel.android.R;

// 取消收藏结果：成功时换成未收藏图标
class CancelCollectCallback extends CollectCallback {

	CancelCollectCallback(BasePackActivity activity) {
		super(activity, "0", R.drawable.icon_dtl_uncollent_white, R.drawable.icon_dtl_uncollent_red, "已取消收藏");
	}
}
