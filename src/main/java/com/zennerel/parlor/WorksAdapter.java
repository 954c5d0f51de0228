package com.zennerel.parlor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennerel.library.view.ProductItemView;

import java.util.List;
import java.util.Map;

// 作品网格：每格一张图片和标题
class WorksAdapter extends BaseAdapter {
	final Context context;
	final List works;

	WorksAdapter(Context context, List works) {
		this.context = context;
		this.works = works;
	}

	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemView item = new ProductItemView(context);
		item.initData((Map) works.get(position));
		return item;
	}
}
