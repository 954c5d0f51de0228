package com.zennerel.library.widget.wallet;

import android.view.View;

/** Hears the scan button and the exchange button. */
public interface OnExchangeListener {
	void onScanCode(View view);

	void onSend(View view);
}
