/*
 * Decides whether to take over vertical touch gestures based on whether it is scrolled to the
 * bottom and which way the finger moves. It reports the bottom state to OnScrollChangedListener on
 * each over-scroll callback. It reports the scroll offset to OnScrollListener on every touch event
 * and again, through ScrollHandler, while scrolling continues after the finger lifts. lastScrollY
 * and handler are shared with ScrollHandler.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyMainScrollView extends ScrollView {
	/**
	 * The last offset reported; ScrollHandler compares against it to tell whether scrolling has
	 * stopped.
	 */
	int lastScrollY;
	/** 是否可以滑动 */
	private boolean scrollable = true;
	/** 是否到底部了 */
	public boolean isBottom = false;

	private float y1 = 0;
	private float y2 = 0;
	/**
	 * True when the finger moved up or stayed still since ACTION_DOWN; false once it moved down
	 * the screen.
	 */
	public boolean down = true;
	private OnScrollChangedListener onScrollChangedListener;

	/**
	 * 主要是用在用户手指离开MyScrollView，MyScrollView还在继续滑动，我们用来保存Y的距离，然后做比较
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ScrollHandler(this);

	/**
	 * Package-visible so ScrollHandler can report offsets to it.
	 */
	OnScrollListener onScrollListener;

	/**
	 * 自定义ScrollView的构造方法
	 *
	 * @param context 上下文配置文件
	 */
	public MyMainScrollView(Context context) {
		super(context, null);
	}

	/**
	 * 自定义ScrollView的构造方法
	 *
	 * @param context 上下文配置文件
	 * @param attrs   属性集合
	 */
	public MyMainScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 自定义ScrollView的构造方法
	 *
	 * @param context      上下文配置文件
	 * @param attrs        属性集合
	 */
	public MyMainScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		// Bottom test: scrollY 600 with height 400 reaches a range of 1000, so isBottom is true.
		if ((getScrollY() + getHeight()) >= computeVerticalScrollRange()) {
			isBottom = true;
		} else {
			isBottom = false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				y1 = ev.getRawY();
				isIntercept = super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				y2 = ev.getRawY();
				// No break: MOVE falls into the decision below using the new direction; other
				// actions reuse the last direction.
				down = y2 - y1 > 0 ? false : true;
			default:
				// At the bottom, only a downward finger can be intercepted, and only through
				// ScrollView's own test when scrollable. Away from the bottom, an upward finger
				// defers to ScrollView, while a downward finger is taken outright when scrollable.
				if (isBottom) {
					if (!down) {
						if (scrollable) {
							isIntercept = super.onInterceptTouchEvent(ev);
						}
					}
				} else {
					if (down) {
						isIntercept = super.onInterceptTouchEvent(ev);
					} else {
						if (scrollable) {
							isIntercept = true;
						}
					}
				}
				break;
		}
		return isIntercept;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
								  boolean clampedY) {
		// Uses the scrollY passed in rather than getScrollY(), which may not be updated yet.
		if ((scrollY + getHeight()) >= computeVerticalScrollRange()) {
			isBottom = true;
		} else {
			isBottom = false;
		}
		if (onScrollChangedListener != null)
			onScrollChangedListener.onScroll(isBottom);
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	/**
	 * 发生触摸事件时，把当前的滚动距离通知给监听者
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			// Storing lastScrollY here gives ScrollHandler its starting point for comparison.
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// 当手指抬起的时候，发送了一个延时20ms的handler任务。
				handler.sendMessageDelayed(handler.obtainMessage(), 20);
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener onScrollChangedListener) {
		this.onScrollChangedListener = onScrollChangedListener;
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * 设置是否可以滑动
	 *
	 * @param scrollable 是否可以滑动
	 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
		// Recomputes isBottom straight away, so the next intercept decision starts from the
		// current position.
		if ((getScrollY() + getHeight()) >= computeVerticalScrollRange()) {
			isBottom = true;
		} else {
			isBottom = false;
		}
	}

	/**
	 * 监听ScrollView是否到底部了
	 */
	public interface OnScrollChangedListener {
		void onScroll(boolean isBottom);
	}

	/**
	 * 监听上下滚动的距离
	 */
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

}
