package com.zennerel.appoion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** Rows of two cells side by side over a list of rows (the last row may hold one); subclasses make each cell. */
abstract class PairRowAdapter extends RowListAdapter {
	PairRowAdapter(Context context, List datas) {
		super(context, datas);
	}

	@Override
	public int getCount() {
		return (datas.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position * 2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setPadding(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
		for (int i = position * 2; i < position * 2 + 2; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
			if (i < datas.size())
				row.addView(cell((Map) datas.get(i), i, parent), params);
			else
				row.addView(new View(context), params);
		}
		return row;
	}

	/** The cell of the row at index of the list. */
	abstract View cell(Map item, int index, ViewGroup parent);
}
