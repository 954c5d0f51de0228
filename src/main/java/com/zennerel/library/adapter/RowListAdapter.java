package com.zennerel.library.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of rows (server maps, paths or texts): the count, the row at a position
 * and the position as its id. Subclasses make each row's view.
 */
public abstract class RowListAdapter extends BaseAdapter {
	protected final Context context;
	public final List datas;

	protected RowListAdapter(Context context, List datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
