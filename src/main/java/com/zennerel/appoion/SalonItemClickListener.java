/*
 * Returns the tapped salon to A2_AppoionAddrActivity through initAddr, passing its address and
 * name.
 */
package com.zennerel.appoion;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 选定美容院：把美容院返回给预约页
class SalonItemClickListener implements AdapterView.OnItemClickListener {
	final ParFragment fragment;

	SalonItemClickListener(ParFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map salon = (Map) fragment.salons.get(position);
		// The id is parsed from text, so it may arrive as a number or as a string. It is passed
		// both first and last, where NearSalonCallback passes 0 first.
		int salonId = Integer.parseInt(salon.get("id") + "");
		((A2_AppoionAddrActivity) fragment.getActivity()).initAddr(salonId, salon.get("address") + "",
				salon.get("name") + "", salonId);
	}
}
