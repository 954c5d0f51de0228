/*
 * Wraps adapter views into rows. fill replaces the children with one new view per adapter item,
 * onMeasure walks them to find the rows and the size, and onLayout repeats the same walk to place
 * them. Both passes use the same break rule and gap, so children land where they were measured.
 * setAdapter registers the observer, which is what triggers fill on later data changes.
 */
package com.zennerel.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zennerel.library.util.DensityUtil;

/**
 * The adapter's views side by side, wrapping to a new row when a row is full; it follows the
 * adapter's changes.
 */
public class FlowListView extends ViewGroup {
	private ListAdapter adapter;
	private final DataSetObserver observer = new FlowDataObserver(this);
	/**
	 * 6dp between items in a row and between rows.
	 */
	private final int gap = DensityUtil.dip2px(6);

	public FlowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering the old adapter stops its later changes from refilling this view.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	void fill() {
		removeAllViews();
		// No convertView is passed, so every refill creates fresh views.
		for (int i = 0; i < adapter.getCount(); i++)
			addView(adapter.getView(i, null, this));
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// An UNSPECIFIED width means no limit, so every item stays on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: width - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// A row breaks only when it already holds an item, so an item wider than the row still
			// gets a row of its own. Example with maxWidth 300 and gap 6: widths 100, 150 and 80
			// give x 106, then 262; 262 + 80 = 342 > 300, so the third item starts row two.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + gap;
			// The trailing gap is taken off so the widest row ends at its last item's edge.
			widest = Math.max(widest, x - gap);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// y is the top of the last row, so that row's height is added once, plus the vertical
		// padding.
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Breaks rows by the same rule as onMeasure, using the width of the final bounds.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
					getPaddingTop() + y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
