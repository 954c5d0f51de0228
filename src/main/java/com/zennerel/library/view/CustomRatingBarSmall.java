/*
 * Wraps a RatingBar from an inflated layout in a horizontal row, optionally preceded by a grey
 * label. The three-argument constructor picks the layout and whether the label appears. Every
 * setter and getter forwards to the inner bar, except setTag, which writes the label text.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zennerel.library.WidgetIds;
import com.zennerel.library.LayoutIds;
import com.zennerel.library.util.DensityUtil;

public class CustomRatingBarSmall extends LinearLayout {

	private RatingBar ratingBar;
	private ComTextView txtTag;
	private LayoutInflater mInflater;
	/**
	 * -1 selects the default star layout. Any other value is used as a layout resource, which must
	 * contain a RatingBar with the id myRatingBar4.
	 */
	private int resId = -1;
	/**
	 * Only -1 creates the label. Any other value leaves txtTag null, so setTag may be called only
	 * when flag is -1.
	 */
	private int flag = -1;
	private int height;
	private int width;

	public CustomRatingBarSmall(Context context) {
		super(context);
		init(context);
	}
	
	// 	flag == -2 不显示文字
	public CustomRatingBarSmall(Context context, int resId, int flag) {
		super(context);
		// Both fields are assigned before init reads them. Their initialisers have already run
		// once super returns, so init must come last.
		this.resId = resId;
		this.flag = flag;
		init(context);
	}
	
	public float getRating(){
		return ratingBar.getRating();
	}
	
	public int getRatingBarHeight(){
		return height;
	}
	
	public int getRatingBarWidth(){
		return width;
	}
	
	public void init(Context context){
		setOrientation(LinearLayout.HORIZONTAL);
		
		if(flag == -1){
			txtTag = new ComTextView(context);
			txtTag.setText("满意度：");
			txtTag.setTextColor(Color.parseColor("#999999"));
			txtTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
			LayoutParams txtTagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addView(txtTag, txtTagParams );
		}
		
		mInflater = LayoutInflater.from(context);
		
		View view;
		if(resId == -1){
			view = mInflater.inflate(LayoutIds.star_rating_4, null);// 加载布局
		}else{
			view = mInflater.inflate(resId, null);// 加载布局
		}
		ratingBar = (RatingBar) view.findViewById(WidgetIds.myRatingBar4);
		// The bar accepts touch by default; setIsIndicator(true) makes it read-only.
		ratingBar.setIsIndicator(false);
		addView(view);
	}
	
	public void setIsIndicator(boolean flag){
		ratingBar.setIsIndicator(flag);
	}
	
	public void setOnRatingBarChangeListener (RatingBar.OnRatingBarChangeListener listener){
		ratingBar.setOnRatingBarChangeListener(listener);
	}
	
	public void setRating(float rating){
		ratingBar.setRating(rating);
	}
	
	public void setRating(int rating){
		ratingBar.setRating(rating);
	}
	
	public void setTag(String tag){
		txtTag.setText(tag);
	}

}
