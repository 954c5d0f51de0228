package com.zennerel.android.jpush;

import cn.jpush.android.api.JPushInterface;

import com.zennerel.rq.activity.BaseActivity;

/** Account screen that reports its visits to the push service (用户统计). */
public class BasePushActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}
}
