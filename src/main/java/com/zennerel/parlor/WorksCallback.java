/*
 * Accepts only replies with result "1" that arrive while the tab is attached. It then replaces the
 * shared works list with info.works, leaving the list empty when that key is missing.
 */
package com.zennerel.parlor;

import com.zennerel.library.util.HttpClient;

import java.util.List;
import java.util.Map;

// 美容院信息返回：取其中的作品填进网格
class WorksCallback implements HttpClient.ResponseCallback {
	final WorksTab tab;

	WorksCallback(WorksTab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Map response) {
		if (!"1".equals(response.get("result") + "") || tab.getActivity() == null)
			return;
		List works = (List) ((Map) response.get("info")).get("works");
		tab.works.clear();
		if (works != null)
			tab.works.addAll(works);
		tab.adapter.notifyDataSetChanged();
	}
}
