/*
 * Opens A3_AppoiOrderActivity when the book button is tapped.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// 预约按钮：打开预约单
class BookButtonListener implements View.OnClickListener {
	final A1_AppoionActivity activity;
	final Context context;

	BookButtonListener(A1_AppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Started through context.startActivity with no request code, so no result comes back to
		// A1_AppoionActivity.
		context.startActivity(new Intent(context, A3_AppoiOrderActivity.class));
	}
}
