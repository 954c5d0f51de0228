package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.android.R;
import com.zennerel.library.util.ReplyListener;

// 收藏美容院返回：成功后标记已收藏并换图标
class CollectCallback extends ReplyListener {
	final P1_NParlorDtlActivity activity;

	CollectCallback(P1_NParlorDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.collectFlag = "1";
		activity.titleBar.setCollentImageView(activity.titleAlpha == -1 ? R.drawable.icon_dtl_collented_white
				: R.drawable.icon_dtl_collented);
		Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
