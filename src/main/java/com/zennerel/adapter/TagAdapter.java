/*
 * Builds a fresh rounded TextView for each tag every time getView runs, never reusing convertView;
 * context and datas are inherited from RowListAdapter.
 */
package com.zennerel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.List;

/** Short tags (strings), each a small rounded label. */
public class TagAdapter extends RowListAdapter {
	public TagAdapter(Context context, List tags) {
		super(context, tags);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tag = new TextView(context);
		// Concatenating with "" turns any tag object into text, and a null tag into the text
		// "null".
		tag.setText(datas.get(position) + "");
		tag.setGravity(Gravity.CENTER);
		tag.setTextColor(Color.parseColor("#F04877"));
		// The unit is COMPLEX_UNIT_PX, so whatever px2sp(20) returns is applied as a pixel count.
		tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		tag.setBackgroundResource(R.drawable.bg_f04877_15);
		tag.setPadding(DensityUtil.dip2px(8), DensityUtil.dip2px(2), DensityUtil.dip2px(8), DensityUtil.dip2px(2));
		return tag;
	}
}
