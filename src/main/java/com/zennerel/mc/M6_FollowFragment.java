/*
 * Reuses the follow list for type 3; taps open OneTimeActivity with the id as serviceId, without
 * the isShowBottom flag the other two set.
 */
package com.zennerel.mc;

import android.content.Intent;

import com.zennerel.pack.OneTimeActivity;

/**
 * 关注的服务
 */
public class M6_FollowFragment extends M4_FollowFragment {

	public M6_FollowFragment() {
		type = 3;
	}

	@Override
	void openDetail(int id) {
		Intent intent = new Intent(getActivity(), OneTimeActivity.class);
		intent.putExtra("serviceId", id);
		startActivity(intent);
	}
}
