package com.zennerel.library.widget.wallet;

import android.view.View;

/** Hears the recharge button once an amount is entered. */
public interface OnRechargeViewClickListener {
	void onClick(View v);
}
