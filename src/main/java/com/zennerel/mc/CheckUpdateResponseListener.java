/*
 * Shows on the settings list whether a newer app version exists.
 */
package com.zennerel.mc;

import com.zennerel.common.AppUpdater;
import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 检查更新的结果: 有新版本时写在"检查更新"一行
class CheckUpdateResponseListener implements HttpClient.ResponseCallback {
	final M1_SetActivity activity;

	CheckUpdateResponseListener(M1_SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + ""))
			return;
		Map info = (Map) response.get("info");
		// Set only for a reply with result "1", and before the version comparison; any other reply
		// leaves it unchanged.
		activity.updateChecked = true;
		if (Integer.parseInt(info.get("version_code") + "") > AppUpdater.getLocalVersionCode(activity)) {
			activity.versionText = "发现新版本 " + info.get("version_name");
			((Map) activity.items.get(0)).put("other", activity.versionText);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.versionText = "当前已是最新版本";
		}
	}
}
