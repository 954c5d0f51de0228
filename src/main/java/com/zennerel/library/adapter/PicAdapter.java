package com.zennerel.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennerel.library.view.CommentPicItemView;

import java.util.List;

/** The pictures of a comment, one CommentPicItemView per picture URL. */
public class PicAdapter extends BaseAdapter {
	private Context context;
	private List images;

	public PicAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentPicItemView item = convertView instanceof CommentPicItemView ? (CommentPicItemView) convertView
				: new CommentPicItemView(context);
		item.initData("" + images.get(position));
		return item;
	}
}
