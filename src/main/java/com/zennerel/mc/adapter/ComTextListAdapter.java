package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

import java.util.List;

/** A list adapter whose rows are built of ComTextViews. */
abstract class ComTextListAdapter extends RowListAdapter {
	ComTextListAdapter(Context context, List datas) {
		super(context, datas);
	}

	/** A ComTextView showing text in color, its size px as DensityUtil.px2sp takes it. */
	TextView text(String text, String color, int px) {
		ComTextView view = new ComTextView(context);
		view.setText(text);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(px));
		return view;
	}
}
