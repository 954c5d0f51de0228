/*
 * Shows the wallet balance with two decimals; 12.5 becomes "钱包余额 ￥12.50". Replies without result
 * "1", or ones arriving after the fragment lost its activity, are ignored.
 */
package com.zennerel.home;

import com.zennerel.library.util.HttpClient;

import java.text.DecimalFormat;
import java.util.Map;

// 钱包余额：显示在帐号下面
class BalanceCallback implements HttpClient.ResponseCallback {
	final UserFragment fragment;

	BalanceCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null || !"1".equals(response.get("result") + ""))
			return;
		double balance = Double.parseDouble(((Map) response.get("info")).get("balance") + "");
		fragment.balanceView.setText("钱包余额 ￥" + new DecimalFormat("0.00").format(balance));
	}
}
