package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 关注列表的一页: 1刷新(替换) 2加载更多(追加)
class FollowListResponseListener implements HttpClient.ResponseCallback {
	final M4_FollowFragment fragment;
	final int status;

	FollowListResponseListener(M4_FollowFragment fragment, int status) {
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public void onResponse(Map response) {
		if (fragment.getActivity() == null)
			return;
		if ("1".equals(response.get("result") + "")) {
			List page = (List) response.get("info");
			if (status == 1)
				fragment.adapter.datas.clear();
			fragment.adapter.datas.addAll(page);
			fragment.listView.setResultSize(page.size());
			fragment.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(fragment.getActivity(), response.get("msg") + "", 1000);
		}
		fragment.listView.onComplete(status);
	}
}
