package com.zennerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

/** The app's installed version, as the manifest states it, and the check for a newer one. */
public class AppUpdater {

	/**
	 * Asks the server at url for the newest version and, when it is newer than versionCode,
	 * offers it in a dialog; an app that is up to date hears nothing. auto: a check the app makes
	 * by itself (at start).
	 */
	public static void getCheckUpdate(Context context, int versionCode, String url, boolean auto) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("version_code", versionCode);
		new HttpClient().requestResponseByMap(1, url, params, new UpdateCheckCallback(context, versionCode));
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getLocalVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
