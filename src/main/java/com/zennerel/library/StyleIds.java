package com.zennerel.library;

import com.zennerel.android.R;

/** Style ids of the app resources, under the names the library views use. */
public class StyleIds {
	public static final int cus_loading_dialog = R.style.cus_loading_dialog;
}
