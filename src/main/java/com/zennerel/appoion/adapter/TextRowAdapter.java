/*
 * Shows each map as a white two-line row, built anew on each getView call. The text colour marks
 * the row whose id matches the one given to setChecked.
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

/** Rows of two lines, the title key above the text key; the row whose id is checked is pink. */
public class TextRowAdapter extends RowListAdapter {
	private final String titleKey, textKey;
	/**
	 * Null until setChecked is called, so no row matches before then.
	 */
	private String checkedId;

	public TextRowAdapter(Context context, List rows, String titleKey, String textKey) {
		super(context, rows);
		this.titleKey = titleKey;
		this.textKey = textKey;
	}

	public void setChecked(Object id) {
		// String.valueOf turns a null id into "null", which then matches a row whose id is
		// missing, since that row's id also reads "null".
		checkedId = String.valueOf(id);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map row = (Map) datas.get(position);
		TextView view = new TextView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		view.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		view.setBackgroundColor(Color.WHITE);
		boolean checked = String.valueOf(row.get("id")).equals(checkedId);
		view.setTextColor(Color.parseColor(checked ? "#F04877" : "#333333"));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		// E.g. title "Main St" and text "9:00-18:00" give two lines; a missing key shows "null".
		view.setText(row.get(titleKey) + "\n" + row.get(textKey));
		return view;
	}
}
