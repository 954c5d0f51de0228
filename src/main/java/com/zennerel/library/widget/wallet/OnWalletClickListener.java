package com.zennerel.library.widget.wallet;

import android.view.View;

/** Hears the wallet entries: 0 我的充值, 1 余额记录, 2 重置支付密码. */
public interface OnWalletClickListener {
	void onClick(View v, int type);
}
