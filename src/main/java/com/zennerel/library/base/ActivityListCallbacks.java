/*
 * Lifecycle callbacks that act only when an activity is destroyed, keeping MddApplication's
 * activity list in step; every other callback is left empty.
 */
package com.zennerel.library.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// 页面销毁时从MddApplication的页面列表中移除，列表不再持有已关闭的页面
class ActivityListCallbacks implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityDestroyed(Activity activity) {
		// The callbacks hear every activity of the application, so each destroyed screen leaves
		// the list, whatever its class.
		MddApplication.getActivitys().remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
