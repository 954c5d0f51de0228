/*
 * Refills the fragment's beauticians list when result is "1" and prefixes each score in place with
 * "评分 ", so 4 becomes "评分 4".
 */
package com.zennerel.home;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 美容院的美容师：显示姓名和评分；已换了城市的回复不再显示
class BeauticianListCallback implements HttpClient.ResponseCallback {
	final HomeFragment fragment;
	final String city;

	BeauticianListCallback(HomeFragment fragment, String city) {
		this.fragment = fragment;
		this.city = city;
	}

	@Override
	public void onResponse(Map response) {
		// Cities are compared through String.valueOf, so two null cities count as equal. A reply
		// for a city other than the fragment's current one is dropped.
		if (fragment.getActivity() == null || !"1".equals(response.get("result") + "")
				|| !String.valueOf(city).equals(String.valueOf(fragment.city)))
			return;
		fragment.beauticians.clear();
		for (Object row : (List) ((Map) response.get("info")).get("list")) {
			((Map) row).put("score", "评分 " + ((Map) row).get("score"));
			fragment.beauticians.add(row);
		}
		fragment.beauticianAdapter.notifyDataSetChanged();
	}
}
