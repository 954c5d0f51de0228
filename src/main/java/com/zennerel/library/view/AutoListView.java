/*
 * A three-state flag (idle, refreshing, loading) keeps a pull-to-refresh and a load-more from
 * running together: a long enough pull, or the end coming into view, moves the list out of idle
 * and calls the listener, and only the caller's onRefreshComplete, onLoadComplete or onComplete
 * returns it to idle. The caller reports the size of the last page through setResultSize, which
 * decides whether the footer offers more.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * List that reloads when pulled down at its top and asks for the next page when its end comes
 * into view or its footer is tapped. pages is the zero-based page to ask for: a refresh sets it
 * to 0 and a load-more adds one. A page shorter than pageSize ends the list.
 */
public class AutoListView extends OverScrollListView implements AbsListView.OnScrollListener {
	private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

	public int pages = 0;
	public int coluNum = 1;
	private int pageSize = 10;
	/**
	 * -1 means no page has been reported yet, which counts as having more to load.
	 */
	private int resultSize = -1;
	private int state = IDLE;
	private float downY = -1;
	private final TextView header;
	private final TextView footer;
	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	public AutoListView(Context context) {
		super(context);
		header = hintView(context);
		header.setText("正在刷新...");
		header.setVisibility(View.GONE);
		addHeaderView(header, null, false);
		footer = hintView(context);
		footer.setText("加载更多");
		footer.setOnClickListener(new FooterClickListener(this));
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	private TextView hintView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.parseColor("#999999"));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		view.setMinHeight(DensityUtil.dip2px(40));
		return view;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setResultSize(int resultSize) {
		this.resultSize = resultSize;
	}

	public void setColuNum(int coluNum) {
		this.coluNum = coluNum;
	}

	/** Puts the list in the refreshing state at page 0; the caller does the loading. */
	@Override
	public void onRefresh() {
		state = REFRESHING;
		pages = 0;
		header.setVisibility(View.VISIBLE);
	}

	public void onRefreshComplete() {
		state = IDLE;
		header.setVisibility(View.GONE);
		updateFooter();
	}

	public void onLoadComplete() {
		state = IDLE;
		updateFooter();
	}

	/** 1 ends a refresh, 2 a load-more. */
	public void onComplete(int status) {
		// Any status other than 1 ends a load-more.
		if (status == REFRESHING)
			onRefreshComplete();
		else
			onLoadComplete();
	}

	private void updateFooter() {
		footer.setText(resultSize >= 0 && resultSize < pageSize ? "没有更多了" : "加载更多");
	}

	boolean hasMore() {
		// With pageSize 10, a reported 7 ends the list, while 10 or the initial -1 keeps it open.
		return !(resultSize >= 0 && resultSize < pageSize);
	}

	void load() {
		if (state != IDLE || onLoadListener == null || !hasMore())
			return;
		state = LOADING;
		// pages advances before onLoad, so the listener reads the page to fetch: the first
		// load-more after a refresh asks for page 1.
		pages++;
		footer.setText("正在加载...");
		onLoadListener.onLoad();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull counts only if it starts with the first row visible; -1 marks any other
			// press.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A refresh needs a downward drag of over 60 dp and no refresh or load already in
			// progress.
			if (downY >= 0 && ev.getY() - downY > DensityUtil.dip2px(60) && state == IDLE
					&& onRefreshListener != null) {
				// Runs before the listener, so pages is already 0 and the header shows while it
				// reloads.
				onRefresh();
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads once scrolling stops with the last row, the footer, on screen, and only when the
		// list holds items besides its header and footer, so an empty list never triggers it.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount())
			load();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
