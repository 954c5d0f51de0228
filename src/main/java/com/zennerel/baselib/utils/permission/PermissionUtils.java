package com.zennerel.baselib.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Permissions the user grants in the system settings. */
public class PermissionUtils {

	public interface PermissionCallback {
		void onGranted();

		void onDenied();
	}

	/**
	 * Installing other apps: granted when the system already allows it; otherwise the settings
	 * page where the user allows it opens over activity (if there is one) and the callback hears
	 * onDenied, as this install can't go on.
	 */
	public static void requestInstallPermission(Activity activity, PermissionCallback callback) {
		if (activity != null && activity.getPackageManager().canRequestPackageInstalls()) {
			callback.onGranted();
			return;
		}
		if (activity != null)
			activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
					Uri.parse("package:" + activity.getPackageName())));
		callback.onDenied();
	}
}
