/*
 * A ScrollView that reports, and blocks, downward pulls made while it is scrolled to the top.
 * `onInterceptTouchEvent` never intercepts; it only records where the finger went down and whether
 * the view was at the top. `onTouchEvent` consumes move events that drift more than 30 px
 * sideways, or that drag downward from the top, and tells `OnChildScrollUpListener` true for the
 * top pull and false for the other vertical moves. Consumed moves never reach ScrollView's own
 * scrolling.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class PageScrollLimitView extends ScrollView implements AbsListView.OnScrollListener {

	/**
	 * Recomputed from `getScrollY()` on each intercepted down event and on each touch event.
	 */
	private boolean isTop = true;
	/**
	 * Raw screen coordinates. `y1` is set only by the intercept's down event, and `onTouchEvent`
	 * relies on it.
	 */
	private float y1 = 0, y2 = 0, x1 = 0, x2 = 0;
	private MyMainScrollView scrollView;

	
	public PageScrollLimitView(Context context) {
		super(context);
	}

	/**
	 * 记录按下位置和是否触顶，不拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			y1 = ev.getRawY();
			// A scroll offset at or below 0 counts as being at the top.
			if (getScrollY() <= 0) {
				isTop = true;
			} else {
				isTop = false;
			}
			x1 = ev.getRawX();
			break;
			
		case MotionEvent.ACTION_MOVE:
			y2 = ev.getRawY();
			x2 = ev.getRawX();

			if (Math.abs(x2 - x1) > 5) {

			} else {

			}

			break;
		default:
			break;
		}
		// Always false, so children still receive every event.
		return false;

	}

	public void setMyMainScrollView(MyMainScrollView scrollView) {
		this.scrollView = scrollView;
		
	}
	
	/**
	 * 触顶情况拦截处理下拉刷新
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (getScrollY() <= 0) {
			isTop = true;
		} else {
			isTop = false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x1 = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			x2 = ev.getRawX();
			System.out.println(Math.abs(x2 - x1));
			// 横向位移过大时直接消费事件，不交给 ScrollView 处理
			if (Math.abs(x2 - x1) > 30) {
				return true;
			} else {
				// The vertical change is measured from `y1`, recorded in `onInterceptTouchEvent`
				// on the down event.
				y2 = ev.getRawY();
				if (isTop) {
					// A negative difference means the finger moved down. For example, `y1`=400 and
					// `y2`=450 give -50, which counts as a pull at the top: the listener gets true
					// and the event is consumed.
					if ((y1 - y2) < 0) {
						if (onChildScrollUpListener != null) {
							onChildScrollUpListener.onChildScrollUp(true);
						}
						// 触顶下拉时同样直接消费事件
						return true;
					} else {
						if (onChildScrollUpListener != null) {
							onChildScrollUpListener.onChildScrollUp(false);
						}
					}
				} else {
					if (onChildScrollUpListener != null) {
						onChildScrollUpListener.onChildScrollUp(false);
					}
				}
			}

			break;
		default:
			break;
		}

		// Down events, non-consumed moves and all other actions fall through to ScrollView.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 通知是否在顶部且正在下拉
	 */
	public interface OnChildScrollUpListener {

		public void onChildScrollUp(boolean flag);
	}

	/**
	 * Optional; each use is null-checked.
	 */
	private OnChildScrollUpListener onChildScrollUpListener;

	public void setOnChildScrollUpListener(
			OnChildScrollUpListener onChildScrollUpListener) {
		this.onChildScrollUpListener = onChildScrollUpListener;
	}

}
