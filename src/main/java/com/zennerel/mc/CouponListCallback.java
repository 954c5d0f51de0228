package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 优惠券列表返回后显示
class CouponListCallback implements HttpClient.ResponseCallback {
	final CouponFragment fragment;

	CouponListCallback(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.coupons.clear();
			fragment.coupons.addAll((List) ((Map) response.get("info")).get("list"));
			fragment.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
