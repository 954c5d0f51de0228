/*
 * Single-choice grid: each getView returns a new square ImageView, the camera icon at position 0
 * and a local picture loaded by path elsewhere; no selection state is kept.
 */
package com.zennerel.android.pictrue;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Map;

/** The device's pictures in a grid for choosing one: cell 0 takes a photo. */
public class PicGridAdapter2 extends RowListAdapter {
	private int columns = 3;

	public PicGridAdapter2(Context context, List pictures) {
		super(context, pictures);
	}

	public void setColums(int columns) {
		this.columns = columns;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same sizing as PicGridAdapter: screen width, or 320dp when unknown, split by columns;
		// e.g. 720 pixels over 4 columns gives 180.
		int size = (MddApplication.screenWidth > 0 ? MddApplication.screenWidth : DensityUtil.dip2px(320)) / columns;
		ImageView image = new ImageView(context);
		image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		if (position == 0) {
			image.setScaleType(ImageView.ScaleType.CENTER);
			image.setImageResource(R.drawable.camera);
			image.setBackgroundColor(Color.parseColor("#E1E1E1"));
		} else {
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage("file://" + ((Map) datas.get(position)).get("picPath"), image,
					MddApplication.defaultOptions);
		}
		return image;
	}
}
