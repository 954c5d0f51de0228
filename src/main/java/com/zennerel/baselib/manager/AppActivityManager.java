package com.zennerel.baselib.manager;

import android.app.Activity;

import com.zennerel.library.base.MddApplication;

import java.util.List;

/** The screens of the app, as MddApplication keeps them (addActivity). */
public class AppActivityManager {
	private static final AppActivityManager instance = new AppActivityManager();

	public static AppActivityManager getInstance() {
		return instance;
	}

	/** The screen added last that is still open, or null. */
	public Activity getCurrentActivity() {
		List activities = MddApplication.getActivitys();
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) activities.get(i);
			if (!activity.isFinishing())
				return activity;
		}
		return null;
	}
}
