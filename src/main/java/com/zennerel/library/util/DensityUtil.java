package com.zennerel.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.zennerel.library.base.MddApplication;

/**
 * Sizes for views built in code. Design sizes are pixels of a 2x (320 dp wide) layout; the
 * context-free methods read the density that MddApplication stores at startup.
 */
public class DensityUtil {

	private static float density() {
		return MddApplication.density > 0 ? MddApplication.density
				: Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dip2px(float dp) {
		return (int) (dp * density() + 0.5f);
	}

	public static int dip2px1(float dp) {
		return dip2px(dp);
	}

	/** A design pixel size (2x layout) as a device pixel text size. */
	public static int px2sp(float px) {
		return (int) (px / 2 * density() + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px1(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int px2sp(Context context, float px) {
		return (int) (px / 2 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getWidth(Context context) {
		return MddApplication.screenWidth > 0 ? MddApplication.screenWidth
				: context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight(Context context) {
		return MddApplication.screenHeight > 0 ? MddApplication.screenHeight
				: context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		if (frame.top > 0)
			return frame.top;
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
