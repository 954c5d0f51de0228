/*
 * Lists payment choices from two parallel arrays, names and icons, which must have the same length
 * because getView indexes both by position. currentItem starts at 0, so the first row is marked
 * until setCurrentItem changes it, and each change redraws all rows through notifyDataSetChanged.
 * Every row gets its own PayTypeClickListener, which calls back into setCurrentItem and then
 * onItemListener.
 */
package com.zennerel.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * The ways to pay, one row each with its icon; the current one is marked "✔". A tap makes the row
 * current and tells the item listener.
 */
public class PayTypeAdapter extends BaseAdapter {
	private final Context context;
	private final String[] names;
	private final int[] icons;
	/**
	 * Index of the marked row; it is not range-checked, so a value outside 0 to length-1 simply
	 * marks no row.
	 */
	private int currentItem;
	/**
	 * Package-visible so PayTypeClickListener can call it; may stay null.
	 */
	OnItemListener onItemListener;

	public interface OnItemListener {
		void onItem(int position);
	}

	public PayTypeAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	public void setCurrentItem(int position) {
		currentItem = position;
		notifyDataSetChanged();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setOnItemListener(OnItemListener listener) {
		onItemListener = listener;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = new TextView(context);
		// Rows are 48dp high and fill the list width; convertView is never reused.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		row.setCompoundDrawablePadding(DensityUtil.dip2px(8));
		row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		boolean current = position == currentItem;
		row.setTextColor(Color.parseColor(current ? "#F04877" : "#333333"));
		// E.g. with currentItem 1 and names {"A", "B"}, row 1 reads "B  ✔" in the accent colour
		// while row 0 reads "A" in grey.
		row.setText(names[position] + (current ? "  ✔" : ""));
		row.setOnClickListener(new PayTypeClickListener(this, position));
		return row;
	}
}
