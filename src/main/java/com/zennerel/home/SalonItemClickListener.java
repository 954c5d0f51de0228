/*
 * Opens the detail of the tapped salon, passing its id as "beautyId" and isShowBottom as true.
 */
package com.zennerel.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import com.zennerel.parlor.P1_NParlorDtlActivity;

// 点击美容院：打开美容院详情
class SalonItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	SalonItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Appending "" turns a numeric or text id into text for parseInt; a missing id becomes
		// "null", which throws NumberFormatException.
		int salonId = Integer.parseInt(((Map) fragment.salons.get(position)).get("id") + "");
		fragment.startActivity(new Intent(fragment.getActivity(), P1_NParlorDtlActivity.class).putExtra("beautyId", salonId).putExtra("isShowBottom", true));
	}
}
