package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's PoiSearch (not served by any registry): looks through a small
 * place list for the keyword (name or address, in the city when one is given) and answers on the
 * main thread.
 */
public class PoiSearch {
	private static final String[][] PLACES = {
			{ "p1", "天河城", "广州市天河区天河路208号", "广州" },
			{ "p2", "天河公园", "广州市天河区员村二横路", "广州" },
			{ "p3", "珠江新城花城广场", "广州市天河区珠江新城花城大道", "广州" },
			{ "p4", "北京路步行街", "广州市越秀区北京路", "广州" },
			{ "p5", "深圳湾公园", "深圳市南山区滨海大道", "深圳" },
			{ "p6", "华强北商业街", "深圳市福田区华强北路", "深圳" },
			{ "p7", "祖庙", "佛山市禅城区祖庙路21号", "佛山" },
			{ "p8", "花城汇", "广州市天河区花城广场", "广州" },
			{ "p9", "海岸城", "深圳市南山区文心五路33号", "深圳" },
			{ "p10", "岭南天地", "佛山市禅城区福贤路", "佛山" },
			{ "p11", "千灯湖公园", "佛山市南海区桂澜路", "佛山" } };
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] p : PLACES) {
			if (!option.keyword.isEmpty() && (option.city.isEmpty() || p[3].equals(option.city))
					&& (p[1].contains(option.keyword) || p[2].contains(option.keyword))) {
				PoiInfo poi = new PoiInfo();
				poi.uid = p[0];
				poi.name = p[1];
				poi.address = p[2];
				poi.city = p[3];
				found.add(poi);
			}
		}
		final PoiResult result = new PoiResult(found);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
