/*
 * Finishes P1_ParlorDtlActivity on any click, setting no result before closing.
 */
package com.zennerel.parlor;

import android.view.View;

// 标题栏返回：关闭门店页
class ParlorBackClickListener implements View.OnClickListener {
	final P1_ParlorDtlActivity activity;

	ParlorBackClickListener(P1_ParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
