/*
 * Builds one 45dp square, center-cropped thumbnail for each entry of the list, with a 5dp gap on
 * its right, and loads local files through the shared ImageLoader.
 */
package com.zennerel.android.pictrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.List;

/** The chosen pictures as small thumbnails; the "" entry is an empty slot. */
public class SelectedPicAdapter extends RowListAdapter {
	public SelectedPicAdapter(Context context, List paths) {
		super(context, paths);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call, because convertView is not reused.
		ImageView image = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(45), DensityUtil.dip2px(45));
		params.setMargins(0, 0, DensityUtil.dip2px(5), 0);
		image.setLayoutParams(params);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String path = datas.get(position) + "";
		if (path.isEmpty())
			image.setBackgroundColor(Color.parseColor("#E1E1E1"));
		else
			ImageLoader.getInstance().displayImage("file://" + path, image, MddApplication.defaultOptions);
		return image;
	}
}
