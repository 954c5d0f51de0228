/*
 * Handles a tap on a beautician in A2_AppoiCosActivity's list: it records the position and asks
 * the activity to show that beautician's service times.
 */
package com.zennerel.appoion;

import com.zennerel.appoion.adapter.BeauticianAdapter;

// 点击美容师：弹出其服务时间
class BeauticianListClickListener implements BeauticianAdapter.OnAdapterClickListener {
	final A2_AppoiCosActivity activity;

	BeauticianListClickListener(A2_AppoiCosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdapterClick(int position) {
		// Must be set before checkServiceTime, because PopupTimeCheckListener later reads
		// beauticians at this index to build the result.
		activity.selectedIndex = position;
		activity.checkServiceTime(position);
	}
}
