package com.zennerel.util;

import android.content.Context;

import com.zennerel.library.util.DensityUtil;

/** dp to pixels with the density of the given context. */
public class DensityUtils {

	public static int dp2px(Context context, int dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
