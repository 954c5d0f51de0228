package com.zennerel.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.List;

/** The pictures of a comment: the "" entry is the add-picture cell, the others local files. */
public class PictureAdapter extends RowListAdapter {
	public PictureAdapter(Context context, List pictures) {
		super(context, pictures);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = new ImageView(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dip2px(56), DensityUtil.dip2px(56)));
		cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The entry is concatenated with "", so non-String entries are shown through their
		// toString form.
		String path = datas.get(position) + "";
		if (path.isEmpty())
			cell.setImageResource(R.drawable.camera);
		else
			ImageLoader.getInstance().displayImage("file://" + path, cell, MddApplication.defaultOptions);
		return cell;
	}
}
