/*
 * Reads the adapter's listener at tap time, so a listener set after the cell was built still hears
 * the tap; if none is set, the tap is dropped.
 */
package com.zennerel.appoion.adapter;

import android.view.View;

// 点击美容师格子，交给适配器的监听器
class BeauticianCellClickListener implements View.OnClickListener {
	final BeauticianAdapter adapter;
	final int index;

	BeauticianCellClickListener(BeauticianAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (adapter.onAdapterClickListener != null)
			adapter.onAdapterClickListener.onAdapterClick(index);
	}
}
