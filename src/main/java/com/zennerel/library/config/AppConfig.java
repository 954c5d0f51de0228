package com.zennerel.library.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App code sent with every request, the server setting, and the signed-in account kept in the
 * "accInfo" preferences.
 */
public class AppConfig {
	public static String appCode = "GZJLF001";

	/**
	 * Null by default. When set (for example "http://127.0.0.1:8123"), requests go to this scheme
	 * and host and keep their own path.
	 */
	public static String serverUrl;

	public static SharedPreferences getAccount(Context context) {
		return context.getSharedPreferences("accInfo", Context.MODE_PRIVATE);
	}

	/** 0 when nobody is signed in. */
	public static Integer getUserId(Context context) {
		return getAccount(context).getInt("uid", 0);
	}

	public static String getCity(Context context) {
		return getAccount(context).getString("city", "");
	}

	/** The salon chosen last, 0 when none. */
	public static int getBeautyId(Context context) {
		return getAccount(context).getInt("bp_id", 0);
	}

	/** Replaces the scheme and host of url with serverUrl when that is set. */
	public static String resolve(String url) {
		if (serverUrl == null || url == null)
			return url;
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return serverUrl + (path < 0 ? "" : url.substring(path));
	}
}
