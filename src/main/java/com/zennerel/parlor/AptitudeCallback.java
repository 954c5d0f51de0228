/*
 * Handles the salon qualifications reply. It calls showHonours with the info Map only on result
 * "1", compared as text, and only while the tab is still attached to an activity.
 */
package com.zennerel.parlor;

import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 资质返回：显示电话和荣誉图片
class AptitudeCallback implements HttpClient.ResponseCallback {
	final AptitudeTab tab;

	AptitudeCallback(AptitudeTab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Map response) {
		// showHonours creates ImageViews from getActivity(), so the reply is ignored once the tab
		// is detached.
		if ("1".equals(response.get("result") + "") && tab.getActivity() != null)
			tab.showHonours((Map) response.get("info"));
	}
}
