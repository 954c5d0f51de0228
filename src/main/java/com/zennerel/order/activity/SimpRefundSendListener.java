/*
 * Checks the refund form's bank card fields and, once they are all valid, posts the refund
 * application. The reply then goes to RefundPostCallback, which opens O3_RefundDtlActivity on
 * success.
 */
package com.zennerel.order.activity;

import android.view.View;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.HashMap;
import java.util.Map;

// 提交退款申请：持卡人、卡号和银行都要填写
class SimpRefundSendListener implements View.OnClickListener {
	final O2_SimpRefundActivity activity;

	SimpRefundSendListener(O2_SimpRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String holder = activity.cardHolderView.getText().toString().trim();
		// Spaces are stripped before validation, so "1234 5678 9012 3456" becomes 16 digits and
		// passes the 12 to 19 digit check.
		String cardNumber = activity.cardNumberView.getText().toString().replace(" ", "");
		String bank = activity.bankView.getText().toString();
		// Checks run in order, and only the first failing one shows its toast, so a blank holder
		// hides any card number error.
		if (holder.isEmpty()) {
			CusTomToast.showToast(activity, "请输入持卡人姓名", 1000);
		} else if (!cardNumber.matches("[0-9]{12,19}")) {
			CusTomToast.showToast(activity, "请输入正确的银行卡号", 1000);
		} else if (bank.isEmpty()) {
			CusTomToast.showToast(activity, "请选择所属银行", 1000);
		} else {
			// These keys are the form fields the refund POST sends, with the card number already
			// stripped of spaces.
			Map params = new HashMap();
			params.put("uid", AppConfig.getUserId(activity));
			params.put("appcode", AppConfig.appCode);
			params.put("order_id", activity.orderId);
			params.put("card_holder", holder);
			params.put("card_num", cardNumber);
			params.put("bank_name", bank);
			new HttpClient().requestResponseByMap(activity, HttpClient.POST,
					"http://android.shop.example/index.php/v1.1.7/Corders/refundpost", params,
					new RefundPostCallback(activity, O3_RefundDtlActivity.class));
		}
	}
}
