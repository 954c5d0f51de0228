/*
 * Merges one page of messages into the message center's adapter, replacing on status 1 and
 * appending on status 2, and reports the page size to the list.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 消息列表的一页: 1刷新(替换) 2加载更多(追加)
class MsgResponseListener extends ReplyListener {
	final M1_MsgCenterActivity activity;
	final int refreshStatus;

	MsgResponseListener(M1_MsgCenterActivity activity, int refreshStatus) {
		super(activity);
		this.activity = activity;
		this.refreshStatus = refreshStatus;
	}

	@Override
	public void onResponse(Map response) {
		super.onResponse(response);
		// Called after the base handling, so the screen updates its list with the same status the
		// request used.
		activity.showList(refreshStatus);
	}

	@Override
	protected void onInfo(Object info) {
		List page = (List) info;
		if (refreshStatus == 1)
			activity.adapter.datas.clear();
		activity.adapter.datas.addAll(page);
		activity.listView.setResultSize(page.size());
	}
}
