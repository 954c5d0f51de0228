/*
 * Shows each use record map as one TextView row: the service with its package in brackets on the
 * first line, then the formatted use time and the place on the second.
 */
package com.zennerel.library.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** One use of a bought package: the service and its package, when (seconds) and where. */
public class UseRecordAdapter extends RowListAdapter {
	/**
	 * One formatter per adapter, reused by every row rather than made on each getView call.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

	public UseRecordAdapter(Context context, List datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; padding, colour and size are still
		// set again on each call.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = DensityUtil.dip2px(12);
		row.setPadding(padding, padding, padding, padding);
		row.setLineSpacing(DensityUtil.dip2px(4), 1);
		row.setTextColor(Color.parseColor("#333333"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		Map m = (Map) datas.get(position);
		// The stored time is in seconds; appending "" turns any number type into a string for
		// parsing, and times 1000 gives milliseconds, e.g. 1500000000 becomes 1500000000000.
		String time = sdf.format(new Date(Long.parseLong(m.get("time") + "") * 1000L));
		row.setText(m.get("serviceName") + "（" + m.get("packageName") + "）\n" + time + "    " + m.get("bpName"));
		return row;
	}
}
