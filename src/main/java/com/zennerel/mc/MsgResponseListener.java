package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 消息列表的一页: 1刷新(替换) 2加载更多(追加)
class MsgResponseListener implements HttpClient.ResponseCallback {
	final M1_MsgCenterActivity activity;
	final int refreshStatus;

	MsgResponseListener(M1_MsgCenterActivity activity, int refreshStatus) {
		this.activity = activity;
		this.refreshStatus = refreshStatus;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			List page = (List) response.get("info");
			if (refreshStatus == 1)
				activity.adapter.datas.clear();
			activity.adapter.datas.addAll(page);
			activity.listView.setResultSize(page.size());
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
		activity.showList(refreshStatus);
	}
}
