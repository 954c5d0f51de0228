/*
 * Decides where the launch screen goes after the current-activity request. A result "1" with a
 * non-empty info.url opens TemHomeActivity with that url and finishes this screen. Any other reply
 * calls toHomeActivity with the milliseconds elapsed since startTime.
 */
package com.zennerel.home;

import android.content.Intent;

import com.zennerel.acthome.TemHomeActivity;
import com.zennerel.library.util.HttpClient;

import java.util.Map;

// 当前活动：有活动页面地址时打开活动页，否则等满启动时间后进入首页
class ActivityCallback implements HttpClient.ResponseCallback {
	final MainActivity activity;

	ActivityCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Map response) {
		Object info = response.get("info");
		// When info is absent or not a map, url stays null and the home path is taken.
		Object url = info instanceof Map ? ((Map) info).get("url") : null;
		if ("1".equals(response.get("result") + "") && url != null && !"".equals(url)) {
			Intent intent = new Intent(activity, TemHomeActivity.class);
			intent.putExtra("url", url + "");
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.toHomeActivity(System.currentTimeMillis() - activity.startTime);
		}
	}
}
