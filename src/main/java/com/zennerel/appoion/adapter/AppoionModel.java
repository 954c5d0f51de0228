/*
 * Turns a list of service maps into one plain text row each. Every getView call builds a new
 * TextView and does not reuse convertView.
 */
package com.zennerel.appoion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/** Appointment items, one row each: the service name and its minutes. */
public class AppoionModel extends RowListAdapter {
	public AppoionModel(Context context, List items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map item = (Map) datas.get(position);
		TextView row = new TextView(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), 0);
		row.setBackgroundColor(Color.WHITE);
		row.setTextColor(Color.parseColor("#333333"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		// A missing key prints as "null"; e.g. serviceName Facial and serviceTime 60 give "Facial
		// 60分钟".
		row.setText(item.get("serviceName") + "    " + item.get("serviceTime") + "分钟");
		return row;
	}
}
