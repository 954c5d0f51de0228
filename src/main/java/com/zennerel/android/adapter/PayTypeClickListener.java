/*
 * Tap on one payment row: marks its position current in the adapter first, so an item listener, if
 * set, already sees the new getCurrentItem.
 */
package com.zennerel.android.adapter;

import android.view.View;

// 点击一种支付方式即选定它
class PayTypeClickListener implements View.OnClickListener {
	final PayTypeAdapter adapter;
	final int position;

	PayTypeClickListener(PayTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.setCurrentItem(position);
		if (adapter.onItemListener != null)
			adapter.onItemListener.onItem(position);
	}
}
