/*
 * Shows each picture of a comment in a CommentPicItemView, reusing a recycled one when possible.
 */
package com.zennerel.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.library.view.CommentPicItemView;

import java.util.List;

/** The pictures of a comment, one CommentPicItemView per picture URL. */
public class PicAdapter extends RowListAdapter {
	public PicAdapter(Context context, List images) {
		super(context, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentPicItemView item = convertView instanceof CommentPicItemView ? (CommentPicItemView) convertView
				: new CommentPicItemView(context);
		// Prepending "" turns any entry into text, so a null entry is passed as "null".
		item.initData("" + datas.get(position));
		return item;
	}
}
