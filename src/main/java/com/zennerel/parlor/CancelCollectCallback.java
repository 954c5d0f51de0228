package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.library.util.ReplyListener;

// 取消收藏美容院返回：成功后标记未收藏并换图标
class CancelCollectCallback extends ReplyListener {
	final P1_NParlorDtlActivity activity;

	CancelCollectCallback(P1_NParlorDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.collectFlag = "0";
		activity.titleBar.setCollentImageView(activity.titleAlpha == -1 ? R.drawable.icon_dtl_uncollent_white
				: R.drawable.icon_dtl_uncollent_red);
		Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
	}
}
