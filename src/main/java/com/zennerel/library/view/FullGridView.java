/*
 * GridView that measures itself tall enough to show every row, instead of being limited to the
 * height offered by its parent.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

public class FullGridView extends GridView
{

	public FullGridView(Context context){
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// 重写onMeasure()方法
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// The top two bits of a MeasureSpec hold the mode, hence the shift; AT_MOST with this huge
		// size lets the grid take all the height its rows need.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
