/*
 * Handles a tap on the service-address row of A1_AppoionActivity by opening
 * A2_AppoiAddressActivity for a result.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// 服务地址行：打开已设地址的选择页
class AddressRowClickListener implements View.OnClickListener {
	final A1_AppoionActivity activity;
	final Context context;

	AddressRowClickListener(A1_AppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Started through the activity, not the context, so the chosen address comes back to
		// A1_AppoionActivity under addressRequestCode.
		activity.startActivityForResult(new Intent(context, A2_AppoiAddressActivity.class), activity.addressRequestCode);
	}
}
