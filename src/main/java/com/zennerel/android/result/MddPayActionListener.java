/*
 * Handles the wallet password dialog. onPay builds the wallet request with pay_way 3 and passes it
 * to toNotifyMddPay; onCancel closes the dialog and unlocks the pay button.
 */
package com.zennerel.android.result;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.MddPayDialog;
import com.zennerel.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

// 钱包支付窗口：输完6位支付密码即支付，关闭则放弃
class MddPayActionListener implements MddPayDialog.OnActionClickListener {
	final R1_ResultByOrderActivity activity;

	MddPayActionListener(R1_ResultByOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPay(String psw) {
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(activity));
		params.put("order_id", R1_ResultByOrderActivity.orderId);
		params.put("pay_way", 3);
		// Only the MD5 hash of the entered password goes into the request.
		params.put("pay_psw", MD5Util.getMD5Code(psw));
		params.put("appcode", AppConfig.appCode);
		activity.toNotifyMddPay(params);
	}

	@Override
	public void onCancel() {
		activity.payDialog.dismiss();
		activity.payButton.setEnabled(true);
	}
}
