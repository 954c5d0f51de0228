/*
 * Builds each followed-item row in code: a new white horizontal row with a square cropped picture
 * on the left and the name filling the rest. The picture loads asynchronously through the shared
 * ImageLoader with the app's default options. The row is rebuilt on every call, and the rows come
 * from the adapter's datas.
 */
package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

/** What the user follows (a beautician, salon or service): picture ("image") and "name". datas holds the rows. */
public class FollowAdapter extends ComTextListAdapter {
	public FollowAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map m = (Map) datas.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		int pad = DensityUtil.dip2px(12);
		row.setPadding(pad, DensityUtil.dip2px(8), pad, DensityUtil.dip2px(8));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The picture is a fixed 50 by 50 dp square, and the row padding doubles as its right
		// margin.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(50),
				DensityUtil.dip2px(50));
		imageParams.rightMargin = pad;
		row.addView(image, imageParams);
		ImageLoader.getInstance().displayImage(m.get("image") + "", image, MddApplication.defaultOptions);
		// Width 0 with weight 1 makes the name take all the width left beside the picture; a
		// missing name shows as "null".
		row.addView(text(m.get("name") + "", "#333333", 28), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}
}
