/*
 * Builds each job row from scratch as a white horizontal layout with 12dp padding. It has a fixed
 * 100dp column for the time and a second column, taking the rest, for company and position joined
 * by two spaces.
 */
package com.zennerel.hairdresser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** A beautician's work history, one white row per job: the years, then the place and the post. */
public class WorkAdapter extends RowListAdapter {
	public WorkAdapter(Context context, List works) {
		super(context, works);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map work = (Map) datas.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(12), DensityUtil.dip2px(12), DensityUtil.dip2px(12));
		TextView time = new TextView(context);
		time.setText(work.get("time") + "");
		time.setTextColor(Color.parseColor("#999999"));
		time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		row.addView(time, new LinearLayout.LayoutParams(DensityUtil.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView place = new TextView(context);
		// A missing key shows as "null"; company "A" with no position gives "A  null".
		place.setText(work.get("company") + "  " + work.get("position"));
		place.setTextColor(Color.parseColor("#333333"));
		place.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		// Width 0 with weight 1 makes this text fill whatever the 100dp time column leaves.
		row.addView(place, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}
}
