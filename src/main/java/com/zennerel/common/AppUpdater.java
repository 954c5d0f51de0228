package com.zennerel.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zennerel.client.service.UpdateVersionService;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

/** The app's installed version, as the manifest states it, and the update to a newer one. */
public class AppUpdater {

	/** Downloads the app at url and installs it (UpdateVersionService). */
	public static void update(Context context, String url) {
		update(context, url, null);
	}

	/** The same, the downloaded file named with version. */
	public static void update(Context context, String url, String version) {
		context.startService(new Intent(context, UpdateVersionService.class).putExtra("url", url)
				.putExtra("version", version));
	}

	/**
	 * Asks the server at url for the newest version; when it is above versionCode the user is
	 * offered the update. auto: the app checks by itself, so an app that is up to date says
	 * nothing.
	 */
	public static void getCheckUpdate(Context context, int versionCode, String url, boolean auto) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("version_code", versionCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, url, params, new UpdateCheckCallback(context, versionCode, auto));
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
