/*
 * Builds rows for a settings list from the maps the caller passes in. Each row is a white bar at
 * least 48 dp high, with the title stretched on the left and an optional grey "other" text pinned
 * at the right.
 */
package com.zennerel.mc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** Rows of the settings list: the "title" on the left, the "other" text (if any) on the right. */
public class SetListAdapter extends ComTextListAdapter {
	public SetListAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		// Vertical padding is 0, so this minimum height keeps one-line rows tappable at 48 dp.
		row.setMinimumHeight(DensityUtil.dip2px(48));
		Map item = (Map) datas.get(position);
		// String.valueOf shows a missing title as "null". Weight 1 at width 0 lets the title push
		// the "other" view to the right edge.
		row.addView(text(String.valueOf(item.get("title")), "#333333", 26), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// The right-hand text is only added when "other" is present and non-null, so such rows
		// show the title alone.
		if (item.get("other") != null)
			row.addView(text(String.valueOf(item.get("other")), "#999999", 26), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}
}
