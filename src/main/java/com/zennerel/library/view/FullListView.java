/*
 * ListView that measures itself tall enough to show all items rather than scrolling, and that
 * leaves every touch event unhandled.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class FullListView extends ListView
{
	public FullListView(Context context){
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// 重写onMeasure()方法

		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	/**
     * 如果返回为true，则屏蔽了手指触屏，下面的View显示不了触屏的反应，如果
     * 返回为false则不屏蔽手指的触屏，下面的view能够呈现触屏的反应
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the list never consumes touches itself, so item clicks and
        // scrolling through this method do not happen.
        return  false;
    }
}
