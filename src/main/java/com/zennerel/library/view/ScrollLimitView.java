package com.zennerel.library.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 受限制的ScrollView
 * 嵌套在子Scrollview
 */
public class ScrollLimitView extends ScrollView implements AbsListView.OnScrollListener{
	
	
	//触点
	private float y1 = 0;
	private float y2 = 0;
	//末端事件
	private MyMainScrollView scrollView;
	
	private OnChildScrollUpListener onChildScrollUpListener;

	public ScrollLimitView(Context context) {
		super(context);
	}
	private boolean isTop = true;
	/**
	 * Records where a gesture starts and which way it moves; taking the gesture over from the
	 * children is left to ScrollView, which does so once it turns into a vertical drag.
	 */
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y1 = ev.getRawY();
			// The view counts as being at the top when it is scrolled 0 or less.
			if(this.getScrollY()<=0){
				isTop = true;
			}else{
				isTop = false;
			}
			break;			
		case MotionEvent.ACTION_MOVE:
			y2 = ev.getRawY();
			if(scrollView != null){
				scrollView.down = (y2 - y1 <= 0)?true:false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	@Override	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {		
	}

	@Override	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	/**
	 * isTop is recomputed on every event, not only on ACTION_DOWN.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if(this.getScrollY()<=0){
			isTop = true;
		}else{
			isTop = false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;			
		case MotionEvent.ACTION_MOVE:
			y2 = ev.getRawY();
			if(isTop){
				if(y1 - y2 < 0){//向下
					if(onChildScrollUpListener!=null){
						onChildScrollUpListener.onChildScrollUp(true);
					}
					// A downward drag at the top is consumed here and never reaches the
					// ScrollView's own handling.
					return true;
				}else{
					if(onChildScrollUpListener!=null){
						onChildScrollUpListener.onChildScrollUp(false);
					}
				}
			}else{
				if(onChildScrollUpListener!=null){
					onChildScrollUpListener.onChildScrollUp(false);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 设置自定义 scrollview
	 */
	public void setMyMainScrollView(MyMainScrollView scrollView) {
		this.scrollView = scrollView;
	}
	/**
	 * 适配父布局
	 *
	 */
	public interface OnChildScrollUpListener {
	    public void onChildScrollUp(boolean up);
	}
	/** A listener that answers whether its child can still scroll up; fits the grid and list forms too. */
	public interface onChildScrollUpListener extends OnChildScrollUpListener,
			ScrollLimitGridView.OnChildScrollUpListener, ScrollLimitListView.OnChildScrollUpListener {
		boolean onChildScrollUp();

		default void onChildScrollUp(boolean up) {
		}
	}
	public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener){
		this.onChildScrollUpListener = onChildScrollUpListener;
	}
}
