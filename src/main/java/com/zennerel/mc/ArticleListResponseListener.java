/*
 * Puts one page of articles into the list: type 1 replaces the rows, any other type appends.
 */
package com.zennerel.mc;

import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 资讯列表的一页: 1刷新(替换) 2加载更多(追加)
class ArticleListResponseListener extends ReplyListener {
	final M1_BeautiInfoActivity activity;
	final int type;

	ArticleListResponseListener(M1_BeautiInfoActivity activity, int type) {
		super(activity);
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onResponse(Map response) {
		// listView.onComplete(type) runs after the base handling of every response, whatever that
		// handling did.
		super.onResponse(response);
		activity.listView.onComplete(type);
	}

	@Override
	protected void onInfo(Object info) {
		List page = (List) info;
		// Only a refresh clears; a load-more page is added after the rows already shown.
		if (type == 1)
			activity.adapter.datas.clear();
		activity.adapter.datas.addAll(page);
		activity.listView.setResultSize(page.size());
		activity.adapter.notifyDataSetChanged();
	}
}
