package com.zennerel.android.common.util;

import android.os.Build;

/** Facts about the phone. */
public class PhoneUtils {

	/** The Android release, e.g. "5.1". */
	public static String getPhoneRelease() {
		return Build.VERSION.RELEASE;
	}
}
