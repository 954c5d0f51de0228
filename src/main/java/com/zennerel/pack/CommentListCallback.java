package com.zennerel.pack;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 服务的评论列表返回后显示
class CommentListCallback implements HttpClient.ResponseCallback {
	final ServiceCommentFragment fragment;

	CommentListCallback(ServiceCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			fragment.initData((List) ((Map) response.get("info")).get("list"));
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
	}
}
