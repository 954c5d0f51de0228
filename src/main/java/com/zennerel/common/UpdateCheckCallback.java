/*
 * Handles the server's reply to an update check and also serves as the dialog's confirm button.
 * onResponse stores the new version's url and name before it shows the dialog, and onClick then
 * passes both to AppUpdater.update.
 */
package com.zennerel.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 检查更新的结果: 有新版本时询问是否更新
class UpdateCheckCallback implements HttpClient.ResponseCallback, DialogInterface.OnClickListener {
	final Context context;
	final int versionCode;
	final boolean auto;
	String url;
	String versionName;

	UpdateCheckCallback(Context context, int versionCode, boolean auto) {
		this.context = context;
		this.versionCode = versionCode;
		this.auto = auto;
	}

	@Override
	public void onResponse(Map response) {
		// Any result other than "1" ends here without a message, even for a check the user asked
		// for.
		if (!"1".equals(response.get("result") + ""))
			return;
		Map info = (Map) response.get("info");
		// E.g. a server version_code of 12 against an installed 11 offers the update; 11 or lower
		// shows the toast only when the check was not automatic.
		if (Integer.parseInt(info.get("version_code") + "") > versionCode) {
			url = info.get("url") + "";
			versionName = info.get("version_name") + "";
			new AlertDialog.Builder(context).setTitle("发现新版本 " + versionName)
					.setMessage(info.get("content") + "").setNegativeButton("以后再说", null)
					.setPositiveButton("立即更新", this).show();
		} else if (!auto) {
			CusTomToast.showToast(context, "当前已是最新版本", 1000);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Runs only for the positive button, because the negative button has no listener.
		AppUpdater.update(context, url, versionName);
	}
}
