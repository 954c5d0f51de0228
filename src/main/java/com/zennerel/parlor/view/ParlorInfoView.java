/*
 * Builds a vertical stack of three text rows in the constructor and fills them from a map in
 * initData. One helper styles each row and adds it to this layout, so the rows appear in the order
 * they are created.
 */
package com.zennerel.parlor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

import java.util.Map;

/** The salon card under its picture: name, then address and phone. */
public class ParlorInfoView extends LinearLayout {
	TextView nameView;
	TextView addressView;
	TextView phoneView;

	public ParlorInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Icon 0 means no drawable, so the name row has no icon beside it.
		nameView = text(context, "#333333", 30, 0);
		addressView = text(context, "#999999", 24, R.drawable.map);
		phoneView = text(context, "#999999", 24, R.drawable.telephone);
	}

	private TextView text(Context context, String color, int size, int icon) {
		TextView view = new TextView(context);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(size));
		view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		view.setCompoundDrawablePadding(DensityUtil.dip2px(4));
		view.setPadding(0, DensityUtil.dip2px(3), 0, DensityUtil.dip2px(3));
		addView(view);
		return view;
	}

	public void initData(Map data) {
		// Each value goes through string concatenation, so a missing key shows as the text "null".
		nameView.setText(data.get("name") + "");
		addressView.setText(data.get("address") + "");
		phoneView.setText(data.get("telephone") + "");
	}
}
