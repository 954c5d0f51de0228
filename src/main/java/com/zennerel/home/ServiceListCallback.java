/*
 * Refills the service list from a reply, giving each row a "desc" line made of its price and
 * length.
 */
package com.zennerel.home;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 服务项目：名称下面显示价格和时长
class ServiceListCallback implements HttpClient.ResponseCallback {
	final ServiceFragment fragment;

	ServiceListCallback(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null || !"1".equals(response.get("result") + ""))
			return;
		fragment.services.clear();
		for (Object row : (List) ((Map) response.get("info")).get("list")) {
			Map service = (Map) row;
			// Example: price 98 and serviceTime 45 give "￥98    45分钟"; the reply's own map is
			// changed and kept.
			service.put("desc", "￥" + service.get("price") + "    " + service.get("serviceTime") + "分钟");
			fragment.services.add(service);
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
