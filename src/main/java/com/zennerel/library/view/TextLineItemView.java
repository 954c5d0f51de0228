/*
 * A text label centred in a FrameLayout, with a 74dp-wide underline bar 5dp above the bottom edge.
 * The bar starts GONE and has no background of its own. The public fields tv and v let the owner
 * set the text and show or colour the bar.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/**
 * 文字 下面有一条线
 */
public class TextLineItemView extends FrameLayout {
	
	public View v;
	public TextView tv;

	public TextLineItemView(Context context) {
		super(context);
		init(context, null);
	}
	public TextLineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public void init(Context context,AttributeSet attrs){
		
		tv = new TextView(context);
		// The size comes from DensityUtil.px2sp and is applied as pixels, like the other views in
		// this package.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(tv,lp);
		
		v = new View(context);
		// Hidden and uncoloured at first, so nothing shows until the caller makes it visible and
		// gives it a background.
		v.setVisibility(View.GONE);
		// Height 2 is raw pixels, not converted through DensityUtil, so the line is equally thin
		// on every screen density.
		LayoutParams lp1 = new LayoutParams(DensityUtil.dip2px(74), 2,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp1.setMargins(0, 0, 0, DensityUtil.dip2px(5));
		addView(v,lp1);
		
	}


}
