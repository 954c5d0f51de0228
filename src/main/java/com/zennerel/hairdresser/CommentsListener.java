/*
 * Handles one page of reviews, where index is the page number the request was made for. A result
 * other than 1 is turned into a JSONException carrying the server's msg, so it shares the error
 * path with parse failures. That path resets the list status and toasts the message.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// 评价一页返回：第0页先清空列表，再追加这一页
class CommentsListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;
	final int index;

	CommentsListener(H2_HrterDtlActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			// Page 0 is a fresh load, so earlier rows are dropped; later pages only append through
			// initEvaluationData.
			if (index == 0)
				activity.evaluationList.clear();
			activity.initEvaluationData((Map) JsonParser.toObject(response.get("info")));
		} catch (JSONException e) {
			activity.evaluationListView.setCurrentStatus(false);
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
