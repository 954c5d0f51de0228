/*
 * Opens the address creation screen with request code 1, so its result comes back to the address
 * management screen tagged with that code.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.view.View;

// 添加新地址
class NewAddressClickListener implements View.OnClickListener {
	final M1_AddrMangeActivity activity;

	NewAddressClickListener(M1_AddrMangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, M2_CreateAddrActivity.class), 1);
	}
}
