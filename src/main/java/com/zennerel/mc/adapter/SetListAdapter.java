package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

import java.util.List;
import java.util.Map;

/** Rows of the settings list: the "title" on the left, the "other" text (if any) on the right. */
public class SetListAdapter extends RowListAdapter {
	public SetListAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		row.setMinimumHeight(DensityUtil.dip2px(48));
		Map item = (Map) datas.get(position);
		row.addView(text(item.get("title"), "#333333"), new LinearLayout.LayoutParams(0, -2, 1));
		if (item.get("other") != null)
			row.addView(text(item.get("other"), "#999999"), new LinearLayout.LayoutParams(-2, -2));
		return row;
	}

	private TextView text(Object text, String color) {
		ComTextView view = new ComTextView(context);
		view.setText(String.valueOf(text));
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		return view;
	}
}
