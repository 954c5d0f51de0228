/*
 * Handles a beautician-list reply. It ends the refresh or load-more named by tag, appends the
 * reply's info.list to the activity's beauticians, and passes that page's size to initData.
 */
package com.zennerel.appoion;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

// 美容师列表返回：追加到列表，结束刷新或加载；没有数据时显示空视图
class BeauticianListResponseListener implements Response.Listener<JSONObject> {
	final A2_AppoiCosActivity activity;
	final int tag;

	BeauticianListResponseListener(A2_AppoiCosActivity activity, int tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Runs before parsing, so the refresh or load ends even when the reply is rejected.
		activity.listView.onComplete(tag);
		try {
			// Any result other than 1 becomes a JSONException so that it shares the error path;
			// the server's msg is carried only as the exception text.
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			List list = (List) ((Map) JsonParser.toObject(response.get("info"))).get("list");
			activity.beauticians.addAll(list);
			activity.initData(list.size());
			// Checks the whole accumulated list, not this page, so an empty later page keeps the
			// earlier rows and shows no empty view.
			if (activity.beauticians.isEmpty())
				activity.emptyView.showNull();
		} catch (JSONException e) {
			activity.emptyView.showError();
		}
	}
}
