/*
 * On a tap, forwards the fragment's chosen place to its OnCustomListener; nothing happens until
 * both the place and the listener are set.
 */
package com.zennerel.home;

import android.view.View;

// 确定地点：交给监听者
class AddrConfirmClickListener implements View.OnClickListener {
	final ConfirmAddrFragment fragment;

	AddrConfirmClickListener(ConfirmAddrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.place != null && fragment.onCustomListener != null)
			fragment.onCustomListener.onCustom(fragment.place);
	}
}
