package com.zennerel.hairdresser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zennerel.library.view.CommentItemView;

import java.util.List;
import java.util.Map;

/** Reviews of a beautician, one CommentItemView each (the user's part and the first reply). */
public class EvaluationAdapter extends BaseAdapter {
	private final Context context;
	private final List comments;

	public EvaluationAdapter(Context context, List comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemView row = convertView instanceof CommentItemView ? (CommentItemView) convertView
				: new CommentItemView(context);
		row.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		row.initData(context, (Map) comments.get(position));
		return row;
	}
}
