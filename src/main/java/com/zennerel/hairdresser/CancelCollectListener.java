/*
 * Reuses CollectListener's success handling, passing flag "0", the uncollected icon pair and the
 * cancel message.
 */
package com.zennerel.hairdresser;

import com.zennerel.android.R;

// 取消收藏返回：成功后标记未收藏并换图标
class CancelCollectListener extends CollectListener {

	CancelCollectListener(H2_HrterDtlActivity activity) {
		super(activity, "0", R.drawable.icon_dtl_uncollent_white, R.drawable.icon_dtl_uncollent_red, "已取消收藏");
	}
}
