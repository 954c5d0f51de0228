/*
 * Only the exact string "1" counts as collected; null, "0" or any other flag starts a collect
 * request instead of a cancel.
 */
package com.zennerel.parlor;

import android.view.View;

// 标题栏收藏图标：已收藏则取消，否则收藏
class RightClickListener implements View.OnClickListener {
	final P1_NParlorDtlActivity activity;

	RightClickListener(P1_NParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(activity.collectFlag))
			activity.CancleCollectByWeb();
		else
			activity.CollectByWeb();
	}
}
