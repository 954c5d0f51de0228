/*
 * Serves a fixed list of 30 rows labelled by 1-based number. Each row is a white TextView 48dp
 * tall with 12dp left padding.
 */
package com.zennerel.hairdresser;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

// 第一页的测试列表：固定的若干行
class PageListAdapter extends BaseAdapter {
	final BaseDtlFragmentActivity activity;

	PageListAdapter(BaseDtlFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 30;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built for every call; convertView is not reused.
		TextView row = new TextView(activity);
		// Position 0 shows as row 1 and position 29 as row 30.
		row.setText("第" + (position + 1) + "行");
		row.setTextColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, 0, 0);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		return row;
	}
}
