/*
 * Opens the detail screen for the tapped article.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 打开资讯详情
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final M1_BeautiInfoActivity activity;

	ArticleItemClickListener(M1_BeautiInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map article = (Map) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, M2_BtcDtlActivity.class);
		// id is read through its text and parsed, so both a number and a numeric string work; a
		// missing id throws NumberFormatException.
		intent.putExtra("articleId", Integer.parseInt(article.get("id") + ""));
		activity.startActivity(intent);
	}
}
