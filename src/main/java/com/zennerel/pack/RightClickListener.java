/*
 * Favourite button handler that chooses the request from collectFlag. "1" sends the cancel
 * request, and any other value, including null, sends the favourite request.
 */
package com.zennerel.pack;

import android.view.View;

// 收藏按钮：已收藏时取消收藏，否则收藏
class RightClickListener implements View.OnClickListener {
	final BasePackActivity activity;

	RightClickListener(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(activity.collectFlag)) {
			activity.CancleCollectByWeb();
		} else {
			activity.CollectByWeb();
		}
	}
}
