/*
 * Stores the tapped position as the adapter's current item, which SubmitOrderListener reads later
 * to choose WeChat, Alipay or the wallet.
 */
package com.zennerel.android.result;

import com.zennerel.android.adapter.PayTypeAdapter;

// 选定支付方式
class PayMethodItemListener implements PayTypeAdapter.OnItemListener {
	final R1_ResultByOrderActivity activity;

	PayMethodItemListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItem(int position) {
		activity.payMethodAdapter.setCurrentItem(position);
	}
}
