/*
 * A product tile that shows an image, cropped to fill a fixed 125 by 150 box, with a title band
 * laid over its bottom edge. Both children are built in init from the constructors, so initData
 * can be called right after construction. initData loads "imageUrl" through the shared ImageLoader
 * instance and shows "title" as the text.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.util.DensityUtil;

import java.util.Map;

public class ProductItemView extends FrameLayout {
	
	private ImageView iv;
	private ComTextView tv;

	public ProductItemView(Context context) {
		super(context);
		init(context, null);
	}
	public ProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public void init(Context context,AttributeSet attrs){
		//设置间距
		setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
		//添加图片
		iv = new ImageView(context);
		// CENTER_CROP scales the image to cover the whole box and trims the overflow, so every
		// tile keeps the same size whatever the source image's shape.
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams lp = new LayoutParams(DensityUtil.dip2px1(125), DensityUtil.dip2px1(150));
		addView(iv,lp);
		//文字设置
		tv = new ComTextView(context);
		tv.setGravity(Gravity.CENTER);
		// The black has a low alpha, so the image stays visible through the band behind the white
		// text.
		tv.setBackgroundColor(Color.parseColor("#33000000"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		tv.setTextColor(Color.WHITE);
		// Same width as the image and BOTTOM gravity, so the band covers the image's lower edge.
		LayoutParams lpText = new LayoutParams(DensityUtil.dip2px1(125),  DensityUtil.dip2px1(25), Gravity.BOTTOM);
		addView(tv, lpText);
	}
	/**
	 * Each value is turned into a string by concatenation, so a missing key yields the text "null"
	 * instead of throwing. A null map throws NullPointerException.
	 */
	public void initData(Map map){
		//设置图片
		ImageLoader.getInstance().displayImage(map.get("imageUrl")+"", iv);
		//设置文字
		tv.setText(map.get("title")+"");
	}

}
