/*
 * Extends ScrollView to track whether the content is scrolled to the bottom and to report scroll
 * positions, including after the finger lifts. The bottom test checks whether scrollY plus the
 * view height reaches the vertical scroll range; it is recomputed on intercept, on overscroll and
 * in setScrollable. Touch events report the current position. On ACTION_UP a handler polls the
 * position until it stops changing, so an OnScrollListener also sees the fling. setScrollable
 * matters only at the bottom, where turning it off lets touches pass to the children.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CopyOfMyMainScrollView extends ScrollView{
	
	public CopyOfMyMainScrollView(Context context) {
        super(context, null);
    }

    public CopyOfMyMainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CopyOfMyMainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    OnScrollListener onScrollListener;
    private OnScrollChangedListener onScrollChangedListener;
    private boolean scrollable = true;//是否可滚动
    public boolean isBottom = false;
    int lastScrollY;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// With a range of 2000 and a height of 800, scrollY 1200 gives 2000 and counts as the
    	// bottom, while 1199 does not.
    	if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {  
			isBottom = true;
    	}else{
    		isBottom = false;
    	}
    	if(isBottom){
    		if (scrollable) {//如果不支持滚动，则不进行拦截
    			return super.onInterceptTouchEvent(ev);
    		}else {
    			// Returning false leaves the gesture to the child views. Away from the bottom, the
    			// scrollable flag is not consulted.
    			return false;
    		}
    	}else{
    		return super.onInterceptTouchEvent(ev);
    	}
    }

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		// Checks the bottom again after every overscroll, at the new scrollY, and reports the result
		// before the default handling.
		if (scrollY + getHeight() >= computeVerticalScrollRange()) {  
			isBottom = true;
    	}else{
    		isBottom = false;
    	}
		
		if(onScrollChangedListener != null){
    		onScrollChangedListener.onScroll(isBottom);
    	}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
    
    @Override
    public boolean onTouchEvent( MotionEvent ev )  
    {  
    	
    	if(onScrollListener != null){
    		// Stored so the handler can tell whether the position has moved since this event.
    		lastScrollY = this.getScrollY();
    		onScrollListener.onScroll(lastScrollY);
    	}
        switch( ev.getAction() )  
        {  
        case MotionEvent.ACTION_UP:
        	// 抬起手指后继续跟踪惯性滚动
        	handler.sendMessageDelayed(handler.obtainMessage(), 20);
            break;  
        }  
        return super.onTouchEvent( ev );  
    }  
    
    /**
     * Uses the constructing thread's Looper, so the view must be built on a thread that has one,
     * normally the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MyHandler(this);
    
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener){
    	this.onScrollChangedListener = onScrollChangedListener;
    }
    
    public void setOnScrollListener(OnScrollListener onScrollListener){
    	this.onScrollListener = onScrollListener;
    }
    
    public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
		if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {  
			isBottom = true;
    	}else{
    		isBottom = false;
    	}
	}
	

	public interface OnScrollChangedListener {
		public void onScroll(boolean isBottom);
	}

	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	// 滚动停止前不断检查滚动位置并通知监听器
	static class MyHandler extends Handler {
	     final CopyOfMyMainScrollView scrollView; 

	     MyHandler(CopyOfMyMainScrollView view) { 
	          scrollView = view; 
	     } 

	     @Override 
	     public void handleMessage(Message msg) {
	    	 int scrollY = scrollView.getScrollY();
	    	 // Reposts every 5ms while the position keeps changing. The first check that finds it
	    	 // unchanged ends the loop after one final report below.
	    	 if(scrollView.lastScrollY != scrollY){
	    		 scrollView.lastScrollY = scrollY;
	    		 scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
	    	 }
	    	 if(scrollView.onScrollListener != null){
	    		 scrollView.onScrollListener.onScroll(scrollY);
	    	 }
	     } 
	}
}
