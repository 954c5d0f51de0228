/*
 * Handles a tap on a review row by doing nothing.
 */
package com.zennerel.hairdresser;

import android.view.View;
import android.widget.AdapterView;

// 点击评价行：评价已整条显示在行里，不另开页面
class EvaluationItemClickListener implements AdapterView.OnItemClickListener {
	final H2_HrterDtlActivity activity;

	EvaluationItemClickListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
