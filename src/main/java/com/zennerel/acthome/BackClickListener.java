/*
 * Title-bar back tap: starts a new HomeActivity first, then finishes the screen this listener was
 * built with.
 */
package com.zennerel.acthome;

import android.content.Intent;
import android.view.View;

import com.zennerel.home.HomeActivity;

// 标题栏返回：活动页已关闭，回到首页
class BackClickListener implements View.OnClickListener {
	final DtlActivity activity;

	BackClickListener(DtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
