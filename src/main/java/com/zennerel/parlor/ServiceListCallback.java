/*
 * Drops replies whose result is not "1" and replies that arrive after the tab has left its
 * activity; otherwise it replaces the shared services list with info.list and refreshes the
 * adapter.
 */
package com.zennerel.parlor;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 美容院服务项目返回：填进列表
class ServiceListCallback implements HttpClient.ResponseCallback {
	final ServiceTab tab;

	ServiceListCallback(ServiceTab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "") || tab.getActivity() == null)
			return;
		tab.services.clear();
		tab.services.addAll((List) ((Map) response.get("info")).get("list"));
		tab.adapter.notifyDataSetChanged();
	}
}
