package com.zennerel.d;

import android.app.Activity;

/** The same bridge for Android before 4.2, where every public method is seen without annotation. */
public class LegacyJsBridge extends JsBridge {

	public LegacyJsBridge(Activity activity) {
		super(activity);
	}
}
