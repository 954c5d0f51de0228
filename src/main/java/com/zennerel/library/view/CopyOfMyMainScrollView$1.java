package com.zennerel.library.view;

import android.os.Handler;
import android.os.Message;

// 滚动停止前不断检查滚动位置并通知监听器
class MyHandler extends Handler {
     final CopyOfMyMainScrollView scrollView; 
     
     MyHandler(CopyOfMyMainScrollView view) { 
          scrollView = view; 
     } 
    
     @Override 
     public void handleMessage(Message msg) {
    	 // Polls every 5ms while scrollY keeps changing. It stops once two reads in a row match,
    	 // and the final position is still reported.
    	 int scrollY = scrollView.getScrollY();
    	 if(scrollView.lastScrollY != scrollY){
    		 scrollView.lastScrollY = scrollY;
    		 scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
    	 }
    	 if(scrollView.onScrollListener != null){
    		 scrollView.onScrollListener.onScroll(scrollY);
    	 }
     } 
}
