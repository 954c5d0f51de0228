/*
 * Reuses the follow list for type 2; the constructor sets type before onCreateView sends the first
 * request, and taps open the parlor detail with the id as beautyId.
 */
package com.zennerel.mc;

import android.content.Intent;

import com.zennerel.parlor.P1_NParlorDtlActivity;

/**
 * 关注的美容院
 */
public class M5_FollowFragment extends M4_FollowFragment {

	public M5_FollowFragment() {
		type = 2;
	}

	@Override
	void openDetail(int id) {
		Intent intent = new Intent(getActivity(), P1_NParlorDtlActivity.class);
		intent.putExtra("beautyId", id);
		intent.putExtra("isShowBottom", true);
		startActivity(intent);
	}
}
