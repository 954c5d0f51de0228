/*
 * Stores the parsed info list as the activity's cities. The first city's name is saved and the
 * home refreshed for it only when at least one city exists and no city has been chosen yet. Any
 * exception ends the handler silently.
 */
package com.zennerel.home;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;
import com.zennerel.library.config.AppConfig;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

// 开通服务的城市：保存下来；还没有选城市时用第一个城市并刷新首页
class CityListListener implements Response.Listener<JSONObject> {
	final HomeActivity activity;

	CityListListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				return;
			// This replaces the whole list on every successful reply.
			activity.cities = (List) JsonParser.toObject(response.get("info"));
			SharedPreferences account = AppConfig.getAccount(activity);
			if (activity.cities.size() > 0 && AppConfig.getCity(activity).length() == 0) {
				String city = ((Map) activity.cities.get(0)).get("name") + "";
				account.edit().putString("city", city).commit();
				activity.refreshHome(city);
			}
		} catch (Exception e) {
		}
	}
}
