/*
 * Shows one picture as a 70dp center-cropped square, with 2dp side padding as the gap between
 * neighbours. It starts with the empty icon, and initData hands the URL to the shared ImageLoader
 * with its default display options.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

public class CommentPicItemView extends FrameLayout{

	private ImageView iv;
	
	public CommentPicItemView(Context context) {
		super(context);
		init(context);
	}
	
	public void init(Context context){
		setPadding(DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2), 0);
		
		iv = new ImageView(context);
		iv.setImageResource(DrawableIds.icon_empty);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imgParams = new LayoutParams(DensityUtil.dip2px1(70), DensityUtil.dip2px1(70));
        addView(iv,imgParams);
	}
	
	public void initData(String imgUrl){
		ImageLoader.getInstance().displayImage(imgUrl,iv);
	}

}
