/*
 * Wires the empty view's button to A2_AppoiCosActivity.onRefresh, so that a failed or empty load
 * can be retried from the empty view.
 */
package com.zennerel.appoion;

import android.view.View;

import com.zennerel.library.view.EmptyView;

// 空视图的重新加载按钮
class CosReloadClickListener implements EmptyView.OnBtnClicklistener {
	final A2_AppoiCosActivity activity;

	CosReloadClickListener(A2_AppoiCosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtnClick(View v) {
		activity.onRefresh();
	}
}
