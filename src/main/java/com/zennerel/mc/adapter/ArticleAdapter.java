/*
 * Builds each article row in code from the map at that position. A new horizontal white row holds
 * a cropped picture, loaded asynchronously by the shared ImageLoader, and a text column to its
 * right. The column holds a one-line title, a summary of at most two lines and a date from
 * MsgListAdapter.formatDate.
 */
package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

/** Beauty articles: picture on the left, title, summary and date on the right. datas holds the rows. */
public class ArticleAdapter extends ComTextListAdapter {
	public ArticleAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map m = (Map) datas.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setBackgroundColor(Color.WHITE);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = DensityUtil.dip2px(12);
		row.setPadding(pad, DensityUtil.dip2px(10), pad, DensityUtil.dip2px(10));

		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Fixed 80 by 60 dp thumbnail, with the row's 12 dp padding reused as the gap before the
		// texts.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(80),
				DensityUtil.dip2px(60));
		imageParams.rightMargin = pad;
		row.addView(image, imageParams);
		// A missing "image" key becomes the URL text "null", and loading falls back to whatever
		// MddApplication.defaultOptions sets.
		ImageLoader.getInstance().displayImage(m.get("image") + "", image, MddApplication.defaultOptions);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 lets the text column take all the width left over after the
		// fixed-size picture.
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView title = text(m.get("title") + "", "#333333", 28);
		title.setSingleLine();
		texts.addView(title);
		TextView summary = text(m.get("summary") + "", "#999999", 22);
		summary.setMaxLines(2);
		texts.addView(summary);
		// "time" is read as seconds; a missing or non-numeric value yields an empty date line
		// rather than an exception.
		texts.addView(text(MsgListAdapter.formatDate(m.get("time")), "#999999", 20));
		return row;
	}
}
