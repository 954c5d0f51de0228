/*
 * Opens the beautician detail screen for the tapped row. It reads the row's id from the fragment's
 * beauticians list by position and sends it as the beautician_id extra with isShowBottom true.
 * position indexes beauticians directly, so the list must match the rows the adapter shows.
 */
package com.zennerel.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import com.zennerel.hairdresser.H2_HrterDtlActivity;

// 点击美容师：打开美容师详情
class BeauticianItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	BeauticianItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int beauticianId = Integer.parseInt(((Map) fragment.beauticians.get(position)).get("id") + "");
		fragment.startActivity(new Intent(fragment.getActivity(), H2_HrterDtlActivity.class).putExtra("beautician_id", beauticianId).putExtra("isShowBottom", true));
	}
}
