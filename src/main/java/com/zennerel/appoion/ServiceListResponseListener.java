/*
 * Handles a service-list reply for A2_AppoiGridProActivity. It ends the refresh or load-more,
 * appends the reply's info.list to services, reports the page size to the list, and rebuilds
 * through initData.
 */
package com.zennerel.appoion;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

// 项目列表返回：追加到列表，结束刷新(0)或加载(1)；没有数据时显示空视图
class ServiceListResponseListener implements Response.Listener<JSONObject> {
	final A2_AppoiGridProActivity activity;
	final int tag;

	ServiceListResponseListener(A2_AppoiGridProActivity activity, int tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A tag of 0 ends a refresh; any other value ends a load-more.
		if (tag == 0)
			activity.listView.onRefreshComplete();
		else
			activity.listView.onLoadComplete();
		try {
			// A result other than 1 becomes a JSONException, so it falls into the error path.
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			List list = (List) ((Map) JsonParser.toObject(response.get("info"))).get("list");
			activity.services.addAll(list);
			// This page's size goes to setResultSize, not the total count.
			activity.listView.setResultSize(list.size());
			activity.initData();
			// Checks the whole accumulated list, so an empty later page shows no empty view.
			if (activity.services.isEmpty())
				activity.emptyView.showNull();
		} catch (JSONException e) {
			activity.emptyView.showError();
		}
	}
}
