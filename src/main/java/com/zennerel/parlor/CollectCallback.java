package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

// 收藏美容院返回：成功后标记已收藏并换图标；取消收藏(CancelCollectCallback)同样处理，只是标记和提示不同
class CollectCallback extends ReplyListener {
	final P1_NParlorDtlActivity activity;
	final String flag;
	final String done;

	CollectCallback(P1_NParlorDtlActivity activity) {
		this(activity, "1", "收藏成功");
	}

	/** On success the collect flag becomes flag, the icon shows it, and done is shown. */
	CollectCallback(P1_NParlorDtlActivity activity, String flag, String done) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
		this.flag = flag;
		this.done = done;
	}

	@Override
	protected void onInfo(Object info) {
		activity.collectFlag = flag;
		activity.showCollectIcon();
		Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
	}
}
