/*
 * Handles a failed review-page request: it calls setCurrentStatus(false) on the review list before
 * toasting a network error, the same reset that CommentsListener does on a bad reply.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 评价请求失败：结束加载状态
class CommentsErrorListener implements Response.ErrorListener {
	final H2_HrterDtlActivity activity;

	CommentsErrorListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.evaluationListView.setCurrentStatus(false);
		Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
