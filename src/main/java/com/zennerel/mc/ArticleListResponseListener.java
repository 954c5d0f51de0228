package com.zennerel.mc;

import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;

import java.util.List;
import java.util.Map;

// 资讯列表的一页: 1刷新(替换) 2加载更多(追加)
class ArticleListResponseListener implements HttpClient.ResponseCallback {
	final M1_BeautiInfoActivity activity;
	final int type;

	ArticleListResponseListener(M1_BeautiInfoActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onResponse(Map response) {
		if ("1".equals(response.get("result") + "")) {
			List page = (List) response.get("info");
			if (type == 1)
				activity.adapter.datas.clear();
			activity.adapter.datas.addAll(page);
			activity.listView.setResultSize(page.size());
			activity.adapter.notifyDataSetChanged();
		} else {
			CusTomToast.showToast(activity, response.get("msg") + "", 1000);
		}
		activity.listView.onComplete(type);
	}
}
