/*
 * Hands the typed code back to whatever opened the dialog: the text goes into the dialog's own
 * intent under "code", marked RESULT_OK, and the dialog closes.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.view.View;

// 确定: 把兑换码交回给打开它的页面
class ExchangeConfirmClickListener implements View.OnClickListener {
	final ExChangeDialog activity;

	ExchangeConfirmClickListener(ExChangeDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("code", activity.codeInput.getText().toString()));
		activity.finish();
	}
}
