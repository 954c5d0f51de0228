/*
 * Keeps reporting the scroll offset after the finger lifts. Each message reads the offset and, if
 * it differs from lastScrollY, stores it and posts itself again 5 ms later. Every message,
 * including the last one where the offset has stopped changing, reports the offset to the
 * listener.
 */
package com.zennerel.library.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final MyMainScrollView scrollView;

    ScrollHandler(MyMainScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = this.scrollView.getScrollY();

        // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            scrollView.handler.sendMessageDelayed(scrollView.handler
                    .obtainMessage(), 5);
        }
        if (scrollView.onScrollListener != null) {
            scrollView.onScrollListener.onScroll(scrollY);
        }

    }
}
