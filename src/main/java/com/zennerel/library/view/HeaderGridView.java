/*
 * The grid is given a HeaderAdapter that puts one full row of cells per header before the caller's
 * items and shifts every other position by that count. A header's first cell holds the header view
 * measured at the grid's inner width, and the rest of its row are empty cells at the header's
 * height, so the row lays out as one band.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header rows above the items. Each header fills a whole row: its first cell holds
 * the header at the grid's full width and the other cells of the row are empty. Positions, as in
 * ListView, count the header cells first.
 */
public class HeaderGridView extends GridView {
	final List<View> headers = new ArrayList<View>();
	private ListAdapter adapter;
	private HeaderAdapter headerAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View view) {
		headers.add(view);
		if (headerAdapter != null)
			headerAdapter.notifyDataSetChanged();
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		headerAdapter = new HeaderAdapter();
		super.setAdapter(headerAdapter);
		// The wrapped adapter must be non-null; its changes reach the grid only through the header
		// adapter.
		adapter.registerDataSetObserver(new HeaderDataObserver(headerAdapter));
	}

	int columns() {
		// Keeps the column count at least 1, so the header cell arithmetic never multiplies or
		// divides by zero or a negative.
		return Math.max(1, getNumColumns());
	}

	/** Puts the header cells in front of the wrapped adapter's items. */
	class HeaderAdapter extends BaseAdapter {
		int headerCells() {
			// With 2 headers and 3 columns there are 6 header cells: grid position 7 is the
			// wrapped adapter's item 1, and position 4 is header 1's second, empty cell.
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the grid ask isEnabled, which keeps header cells from being
			// clicked or selected.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && adapter.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// Header cells are kept out of view recycling, so a fresh HeaderCell is built each
			// time.
			return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE
					: adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells())
				return adapter.getView(position - headerCells(), convertView, parent);
			View header = headers.get(position / columns());
			HeaderCell cell = new HeaderCell(getContext(), header);
			if (position % columns() == 0) {
				// A view can have only one parent, so the header is detached from the cell that
				// held it before.
				if (header.getParent() != null)
					((ViewGroup) header.getParent()).removeView(header);
				cell.addView(header);
			}
			return cell;
		}
	}

	/** A header cell: as wide as the grid, as high as its header. */
	class HeaderCell extends FrameLayout {
		final View header;

		HeaderCell(Context context, View header) {
			super(context);
			this.header = header;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			// Only the cell holding the header spans the grid's inner width; empty cells take
			// their column width and the header's last measured height.
			if (header.getParent() == this) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			} else {
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
			}
		}
	}
}
