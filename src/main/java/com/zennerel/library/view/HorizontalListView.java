/*
 * setAdapter moves the observer from the old adapter to the new one and fills the row; from then
 * on every change or invalidation rebuilds all child views.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A row of the adapter's views that scrolls sideways; it follows the adapter's changes. */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private final DataSetObserver observer = new AdapterObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		// A wrap-content row may grow wider than the view, which is what lets it scroll sideways.
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillRow();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	void fillRow() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Views are built without a recycled view, so each rebuild creates all of them anew.
			row.addView(adapter.getView(i, null, row));
		}
	}
}
