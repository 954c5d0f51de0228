/*
 * Lists order steps in reverse of the stored order, each as a new TextView row with a bullet, the
 * state name and its formatted time; row 0 is pink and later rows grey.
 */
package com.zennerel.library.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The steps of an order (stateName and time in seconds), the newest first and pink. */
public class OrderTrackAdapter extends RowListAdapter {
	public OrderTrackAdapter(Context context, List steps) {
		super(context, steps);
	}

	@Override
	public Object getItem(int position) {
		// Reverses the index: with 4 steps, position 0 reads entry 3 and position 3 reads entry 0,
		// so the last stored step shows first.
		return datas.get(datas.size() - 1 - position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map step = (Map) getItem(position);
		// A fresh row on every call; convertView is not reused.
		TextView row = new TextView(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(5), DensityUtil.dip2px(12), DensityUtil.dip2px(5));
		row.setTextColor(Color.parseColor(position == 0 ? "#F04877" : "#999999"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		String time = "";
		try {
			// A time that is missing or not a number leaves the time blank rather than failing the
			// row.
			time = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(Long.parseLong(step.get("time") + "") * 1000));
		} catch (NumberFormatException e) {
		}
		row.setText("● " + step.get("stateName") + "    " + time);
		return row;
	}
}
