/*
 * Recycles convertView when it already is a CommentItemView and otherwise makes a new one. It then
 * rebinds the row with the review map at that position.
 */
package com.zennerel.hairdresser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.view.CommentItemView;

import java.util.List;
import java.util.Map;

/** Reviews of a beautician, one CommentItemView each (the user's part and the first reply). */
public class EvaluationAdapter extends RowListAdapter {
	public EvaluationAdapter(Context context, List comments) {
		super(context, comments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemView row = convertView instanceof CommentItemView ? (CommentItemView) convertView
				: new CommentItemView(context);
		// Layout params are set on every bind, so new and recycled rows alike span the list width
		// and wrap their height.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.initData(context, (Map) datas.get(position));
		return row;
	}
}
