package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

import java.util.ArrayList;
import java.util.Map;

/** The user's addresses: the place ("address") above the house number ("name"). datas holds the rows. */
public class AddressAdapter extends RowListAdapter {
	public AddressAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map m = (Map) datas.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		int pad = DensityUtil.dip2px(12);
		row.setPadding(pad, DensityUtil.dip2px(8), pad, DensityUtil.dip2px(8));
		row.addView(text(m.get("address") + "", "#333333", 26));
		row.addView(text(m.get("name") + "", "#999999", 22));
		return row;
	}

	private TextView text(String text, String color, int px) {
		ComTextView view = new ComTextView(context);
		view.setText(text);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(px));
		return view;
	}
}
