/*
 * After a home-visit place is chosen in AddrFragment, takes the first salon in the reply. It then
 * hands A2_AppoionAddrActivity the place address joined with the trimmed house number, plus that
 * salon's name and id.
 */
package com.zennerel.appoion;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 由该城市的第一家美容院上门服务，把地址和美容院返回给预约页
class NearSalonCallback implements HttpClient.ResponseCallback {
	final AddrFragment fragment;

	NearSalonCallback(AddrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		A2_AppoionAddrActivity activity = (A2_AppoionAddrActivity) fragment.getActivity();
		// If the fragment is detached by the time the reply arrives, getActivity returns null and
		// the reply is dropped.
		if (activity == null)
			return;
		// The result is compared as text, so a numeric 1 and the string "1" both count as success.
		// Any other result is handled like an empty list and shows the toast.
		List salons = "1".equals(response.get("result") + "") ? (List) ((Map) response.get("info")).get("list") : null;
		if (salons == null || salons.isEmpty()) {
			CusTomToast.showToast(activity, "该地区暂无可上门服务的美容院", 1000);
			return;
		}
		Map salon = (Map) salons.get(0);
		int salonId = Integer.parseInt(salon.get("id") + "");
		String address = fragment.place.address + fragment.houseNumberView.getText().toString().trim();
		// Passes 0 as the first argument; SalonItemClickListener passes the salon id there
		// instead.
		activity.initAddr(0, address, salon.get("name") + "", salonId);
	}
}
