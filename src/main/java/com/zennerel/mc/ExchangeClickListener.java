/*
 * Opens the wallet exchange screen from the recharge screen with a plain intent, so no result
 * comes back to the recharge screen.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.view.View;

// 兑换: 打开钱包兑换页
class ExchangeClickListener implements View.OnClickListener {
	final MW2_RechargeMainActivity activity;

	ExchangeClickListener(MW2_RechargeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MW2_ExChangeMainActivity.class));
	}
}
