/*
 * Gives the works grid a new ProductItemView for each position, filled from that row's map.
 * convertView is never reused, so scrolling always creates fresh views.
 */
package com.zennerel.parlor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.view.ProductItemView;

import java.util.List;
import java.util.Map;

// 作品网格：每格一张图片和标题
class WorksAdapter extends RowListAdapter {
	WorksAdapter(Context context, List works) {
		super(context, works);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemView item = new ProductItemView(context);
		item.initData((Map) datas.get(position));
		return item;
	}
}
