/*
 * Receives one page of the follow list and merges it into the fragment's adapter, then tells the
 * list view the request finished, using the status the request was made with.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 关注列表的一页: 1刷新(替换) 2加载更多(追加)
class FollowListResponseListener extends ReplyListener {
	final M4_FollowFragment fragment;
	final int status;

	FollowListResponseListener(M4_FollowFragment fragment, int status) {
		super(fragment);
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public void onResponse(Map response) {
		super.onResponse(response);
		// Skipped once the fragment is no longer attached to an activity.
		if (fragment.getActivity() != null)
			fragment.listView.onComplete(status);
	}

	@Override
	protected void onInfo(Object info) {
		List page = (List) info;
		// Status 1 replaces the rows, so a refresh returning 10 items after 30 were loaded leaves
		// 10; status 2 appends them.
		if (status == 1)
			fragment.adapter.datas.clear();
		fragment.adapter.datas.addAll(page);
		fragment.listView.setResultSize(page.size());
		fragment.adapter.notifyDataSetChanged();
	}
}
