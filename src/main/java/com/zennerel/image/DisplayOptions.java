package com.zennerel.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennerel.library.base.MddApplication;

/** Display options of the round avatars. */
public class DisplayOptions {

	/** Rounded to radius pixels, the local avatar while loading or missing. */
	public static DisplayImageOptions getOptions(Context context, int radius) {
		return MddApplication.getBtcOptions(context, radius);
	}
}
