/*
 * Fills the home salon list from a reply, then asks for the first salon's beauticians.
 */
package com.zennerel.home;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 城市的美容院：显示列表，再取第一家的美容师；已换了城市的回复不再显示
class SalonListCallback implements HttpClient.ResponseCallback {
	final HomeFragment fragment;
	final String city;

	SalonListCallback(HomeFragment fragment, String city) {
		this.fragment = fragment;
		this.city = city;
	}

	@Override
	public void onResponse(Map response) {
		// Skips the reply if the fragment is detached or its city has changed since the request;
		// String.valueOf lets two null cities match.
		if (fragment.getActivity() == null || !String.valueOf(city).equals(String.valueOf(fragment.city)))
			return;
		// Comparing as text accepts both 1 and "1"; any other result shows "msg" instead.
		if (!"1".equals(response.get("result") + "")) {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
			return;
		}
		fragment.salons.clear();
		fragment.salons.addAll((List) ((Map) response.get("info")).get("list"));
		fragment.salonAdapter.notifyDataSetChanged();
		fragment.beauticians.clear();
		fragment.beauticianAdapter.notifyDataSetChanged();
		if (fragment.salons.size() > 0)
			fragment.getBeauticians(((Map) fragment.salons.get(0)).get("id"));
	}
}
