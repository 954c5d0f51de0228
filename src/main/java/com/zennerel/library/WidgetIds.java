package com.zennerel.library;

import com.zennerel.android.R;

/** View ids of the app resources, under the names the library views use. */
public class WidgetIds {
	public static final int dialog_view = R.id.dialog_view;
	public static final int tipTextView1 = R.id.tipTextView1;
	public static final int myRatingBar4 = R.id.myRatingBar4;
}
