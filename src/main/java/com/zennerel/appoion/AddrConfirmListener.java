/*
 * On click, posts the chosen place's city and the app code to the salon list endpoint, and hands
 * the reply to NearSalonCallback for this fragment.
 */
package com.zennerel.appoion;

import android.view.View;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

// 确定上门地址：查找该城市的美容院
class AddrConfirmListener implements View.OnClickListener {
	final AddrFragment fragment;

	AddrConfirmListener(AddrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		// initData must have set place before the tap; otherwise reading city throws a
		// NullPointerException.
		params.put("city", fragment.place.city);
		new HttpClient().requestResponseByMap(fragment.getActivity(), HttpClient.POST,
				"http://api.appoint.example/index.php/v1.1.7/Beautyparlor/plist", params, new NearSalonCallback(fragment));
	}
}
