package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's place search, which no registry serves: a small fixed list of
 * places, matched by keyword in the name or address (and by city when one is given). The result
 * arrives on the main thread, as from the SDK.
 */
public class PoiSearch {
	private static final String[][] PLACES = {
			{ "广州", "天河城", "广州市天河区天河路208号" },
			{ "广州", "天河公园", "广州市天河区员村路" },
			{ "广州", "花城汇", "广州市天河区花城广场" },
			{ "广州", "北京路步行街", "广州市越秀区北京路" },
			{ "深圳", "海岸城", "深圳市南山区文心五路33号" },
			{ "深圳", "华强北商业街", "深圳市福田区华强北路" },
			{ "佛山", "岭南天地", "佛山市禅城区福贤路" },
			{ "佛山", "千灯湖公园", "佛山市南海区桂澜路" } };
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : PLACES) {
			boolean inCity = option.city == null || option.city.isEmpty() || place[0].startsWith(option.city)
					|| option.city.startsWith(place[0]);
			if (inCity && option.keyword != null && !option.keyword.isEmpty()
					&& (place[1].contains(option.keyword) || place[2].contains(option.keyword))) {
				PoiInfo info = new PoiInfo();
				info.city = place[0];
				info.name = place[1];
				info.address = place[2];
				found.add(info);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
