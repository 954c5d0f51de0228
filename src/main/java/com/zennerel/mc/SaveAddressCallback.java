package com.zennerel.mc;

import android.app.Activity;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.Map;

// 地址保存的结果: 成功后回到地址列表
class SaveAddressCallback implements HttpClient.ResponseCallback {
	final M3_AddressFragment fragment;

	SaveAddressCallback(M3_AddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		Activity activity = fragment.getActivity();
		if (activity == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			CusTomToast.showToast(activity, "地址已保存", 1000);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
	}
}
