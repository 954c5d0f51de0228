/*
 * A HeaderGridView that acts as its own scroll listener. It tracks whether its content is scrolled
 * to the very top and reports the drag direction to a MyMainScrollView and an
 * OnChildScrollUpListener, so an outer scroller can tell who should move. onInterceptTouchEvent
 * records the finger-down position y1 and the top state, and onTouchEvent compares each later move
 * against y1. It also drives paging: when scrolling stops with the last item visible, no load
 * running and hasMore set, it calls OnLoadListener.onLoad. setCurrentStatus(true) marks a fetch in
 * progress, and setResultSize ends it and recomputes hasMore against PageSize.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

public class ScrollLimitGridView extends HeaderGridView implements OnScrollListener{
	
	/**
	 * footer, pb and txtMsg are created together by setFooterView and stay null until then. That
	 * is why setCurrentStatus and setResultSize null-check before touching them.
	 */
	private LinearLayout footer;
	private ProgressBar pb;
	private ComTextView txtMsg;
	//触点
	private float y1 = 0;
	/**
	 * y1 is set on ACTION_DOWN in onInterceptTouchEvent and y2 on each ACTION_MOVE. Their
	 * difference in raw screen pixels gives the drag direction.
	 */
	private float y2 = 0;
	//结束监听
	private OnLoadListener onLoadListener;
	//结束标识
	private boolean hasMore = true;//有更多,默认是有更多的
	/**
	 * loadMore is false during construction, so init never builds the footer; setLoadMore is what
	 * creates it.
	 */
	private boolean loadMore = false;//加载更多
	/**
	 * While true, reaching the bottom triggers no further onLoad calls; setResultSize clears it.
	 */
	private boolean isLoading = false;//加载中
	/**
	 * A page of this many results or more means another page may follow.
	 */
	private int PageSize = 15;
	//末端事件
	private MyMainScrollView scrollView;
	
	private OnChildScrollUpListener onChildScrollUpListener;
	
	public ScrollLimitGridView(Context context) {
		super(context);
		// The grid listens to its own scrolling. A later setOnScrollListener call would replace
		// this and stop both the isTop updates and the load trigger.
		setOnScrollListener(this);
		init(context);
	}
	/**
	 * Reports the top state as true only when position 0 is first visible and its view's top is at
	 * 0. For example, a first row pushed 10px up has top -10, giving false. With no child views,
	 * the previous isTop is kept.
	 */
	public boolean getScrollable(){	
		if(getFirstVisiblePosition() == 0){
            View topChildView = getChildAt(0);
            if(topChildView != null){
            	if(topChildView.getTop() == 0){
            		isTop = true;
            	}else{
            		isTop = false;
            	}
            }
        }else{
        	isTop = false;
        }
		return isTop;
    }
	/**
	 * Called from the constructor while loadMore is still false, so there it does nothing.
	 */
	public void init(Context context){
		if(loadMore){
			setFooterView(context);//加载底部
		}		
	}
	private boolean isTop = true;
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw Y is in screen coordinates, so the value is not shifted by the grid's own
			// scrolling.
			y1 = ev.getRawY();
			if(getFirstVisiblePosition() == 0){
	            View topChildView = getChildAt(0);
	            if(topChildView != null){
	            	if(topChildView.getTop() == 0){
	            		isTop = true;
	            	}else{
	            		isTop = false;
	            	}
	            }
	        }else{
	        	isTop = false;
	        }
			break;			
		case MotionEvent.ACTION_MOVE:
			y2 = ev.getRawY();
			if(scrollView != null){
				// down is true when the finger moved up or stayed level. For example, y1=500 and
				// y2=480 gives true.
				scrollView.down = (y2 - y1 <= 0)?true:false;
			}
			break;
		}
		// Returns super's result, so this method only observes; whether to take over the gesture
		// is left to AbsListView.
		return super.onInterceptTouchEvent(ev);
	}
	//让容器适配手机滑动事件
	@Override	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {		
		// Repeats the top test on every scroll callback, so isTop also follows flings that happen
		// without touch events.
		if(view.getFirstVisiblePosition() == 0){
            View topChildView = view.getChildAt(0);
            if(topChildView != null){
            	if(topChildView.getTop() == 0){
            		isTop = true;
            	}else{
            		isTop = false;
            	}
            }
        }else{
        	isTop = false;
        }
	}

	@Override	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_FLING:
			break;
		case SCROLL_STATE_IDLE:
			// Checked only when scrolling comes to rest, so one stop at the bottom requests at
			// most one page.
			if(view.getLastVisiblePosition()== view.getCount()-1){
				if(onLoadListener!=null && !isLoading){
					if(hasMore){
						onLoadListener.onLoad();
					}
				}
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;			
		case MotionEvent.ACTION_MOVE:
			y2 = ev.getRawY();
			// Reports true only at the top with the finger moving down. For example, y1=300 and
			// y2=340 gives -40, which is below 0, so true. Every other move reports false. y1
			// comes from the intercept's ACTION_DOWN, because the DOWN case here does not set it.
			if(isTop){
				if(y1 - y2 < 0){//向下
					if(onChildScrollUpListener!=null){
						onChildScrollUpListener.onChildScrollUp(true);
					}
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
	 * 设置欧段状态
	 */
	public void setCurrentStatus(Boolean b){
		// A null Boolean throws NullPointerException on unboxing. Passing false does not hide the
		// progress bar; only setResultSize does.
		isLoading = b;
		if(isLoading){
			if(pb!=null && pb.getVisibility() != View.VISIBLE){
				pb.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 底部
	 * @param context
	 */
	public void setFooterView(Context context){
		// Later calls reuse the first footer and ignore their context argument.
		if(footer==null){
			footer = new LinearLayout(context);
			footer.setGravity(Gravity.CENTER);
			ScrollLimitListView.LayoutParams lp = new ScrollLimitListView.LayoutParams(ScrollLimitListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(30));
			footer.setLayoutParams(lp);
			//进度
			pb = new ProgressBar(context);
			// Stays hidden until setCurrentStatus(true).
			pb.setVisibility(View.GONE);
			pb.setIndeterminateDrawable(getResources().getDrawable(DrawableIds.custom_progress_bar));
			LinearLayout.LayoutParams pb_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20));
			footer.addView(pb, pb_lp);
			//说明
			txtMsg = new ComTextView(context);
			txtMsg.setText("加载更多");
			txtMsg.setTextColor(Color.parseColor("#999999"));
			txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			LinearLayout.LayoutParams txtMsg_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			footer.addView(txtMsg, txtMsg_lp);
		}
	}
	/**
	 * 设置加载更多
	 * @param b
	 */
	public void setLoadMore(Context context,boolean b){
		// The footer is built whenever this is called, even with b false.
		this.loadMore = b;
		setFooterView(context);
	}
	/**
	 * 设置显示结果数目
	 */
	public void setResultSize(int size){
		// hasMore is set even without a footer.
		hasMore = size >= PageSize;
		if(footer != null){
			// For example, size 15 sets hasMore and the pull prompt, while size 7 or 0 clears
			// hasMore and shows the end text.
			if(size <= 0){
				hasMore = false;
				txtMsg.setText("木有更多");
			}else if(size>0 && size < PageSize){
				hasMore = false;
				txtMsg.setText("木有更多");
			}else{
				hasMore = true;
				txtMsg.setText("上拉加载");
			}
			pb.setVisibility(View.GONE);
		} 
		// Cleared even without a footer, so the next stop at the bottom can request again.
		isLoading = false;
	}
	/**
	 * 滑动监听
	 */
	public interface OnLoadListener{
		public void onLoad();
	}
	public void setOnLoadListener(OnLoadListener onLoadListener){
    	this.onLoadListener = onLoadListener;
    }
	/**
	 * 设置自定义 scrollview
	 */
	public void setMyMainScrollView(MyMainScrollView scrollView) {
		// This view writes its down field on every ACTION_MOVE seen in onInterceptTouchEvent.
		this.scrollView = scrollView;
	}
	/**
	 * 适配父布局
	 *
	 */
	public interface OnChildScrollUpListener {
	    /**
	     * up is true only while the grid is at its top and the finger drags downward.
	     */
	    public void onChildScrollUp(boolean up);
	}
	public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener){
		this.onChildScrollUpListener = onChildScrollUpListener;
	}
}
