/*
 * After the address is saved, toasts confirmation and finishes the hosting activity with
 * RESULT_OK, so the screen that started it with request code 1 can react.
 */
package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.ReplyListener;
import com.zennerel.library.view.CusTomToast;

// 地址保存的结果: 成功后回到地址列表
class SaveAddressCallback extends ReplyListener {
	final M3_AddressFragment fragment;

	SaveAddressCallback(M3_AddressFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onInfo(Object info) {
		Activity activity = fragment.getActivity();
		CusTomToast.showToast(activity, "地址已保存", 1000);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
