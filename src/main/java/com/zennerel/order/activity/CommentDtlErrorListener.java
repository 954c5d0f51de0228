/*
 * Volley error listener for the comment detail request: any VolleyError, whatever its cause, only
 * shows a one-second network-failure toast on the activity.
 */
package com.zennerel.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.library.view.CusTomToast;

// 评论信息请求失败
class CommentDtlErrorListener implements Response.ErrorListener {
	final O3_OrderCommentDtlActivity activity;

	CommentDtlErrorListener(O3_OrderCommentDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CusTomToast.showToast(activity, "网络连接失败，请稍后重试", 1000);
	}
}
