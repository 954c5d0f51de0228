package com.zennerel.library;

import com.zennerel.android.R;

/** Layout ids of the app resources, under the names the library views use. */
public class LayoutIds {
	public static final int loading_dialog_cus = R.layout.loading_dialog_cus;
	public static final int star_rating_4 = R.layout.star_rating_4;
}
