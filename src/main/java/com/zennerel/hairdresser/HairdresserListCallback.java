/*
 * Fills the fragment's beauticians list from info.list. result is compared as text, so both a
 * numeric 1 and the string "1" pass. The reply is dropped when the fragment no longer has an
 * activity, which happens if it was detached before the reply came.
 */
package com.zennerel.hairdresser;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 美容院的美容师列表返回：填进列表
class HairdresserListCallback implements HttpClient.ResponseCallback {
	final HairdresserFragment fragment;

	HairdresserListCallback(HairdresserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "") || fragment.getActivity() == null)
			return;
		// Clearing and refilling keeps the same list object the adapter was built with.
		fragment.beauticians.clear();
		fragment.beauticians.addAll((List) ((Map) response.get("info")).get("list"));
		fragment.adapter.notifyDataSetChanged();
	}
}
