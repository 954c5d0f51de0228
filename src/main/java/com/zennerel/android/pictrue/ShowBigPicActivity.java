/*
 * Shows one image, from the absolute path in the "picPath" extra, filling the screen through the
 * shared image loader with the application's default display options. A custom title bar offers
 * back on the left and "删除" on the right. Each side's click listener is built with this activity.
 * context is set before the title bar is built, because the bar's view needs it.
 */
package com.zennerel.android.pictrue;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

public class ShowBigPicActivity extends Activity{
	protected Context context;
	protected ActionBar actionBar;
	protected TitleBarView titleBar;
	protected Intent intent;
	protected String picPath;
	@SuppressLint("NewApi") private void customBarView(){
		 actionBar = getActionBar();		
		 actionBar.setDisplayShowCustomEnabled(true);
		 actionBar.setDisplayShowHomeEnabled(false);
		 actionBar.setDisplayShowTitleEnabled(false);
		 titleBar = new TitleBarView(context);		 		 
		 titleBar.setBackgroundResource(R.drawable.white_line_6);
		 titleBar.initView(R.drawable.arrow_left,"", Color.parseColor("#F04877"),DensityUtil.px2sp(36),"",Color.parseColor("#F04877"),DensityUtil.px2sp(30));
		 titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		 // Differs from the list screen's bar by this right-hand text and the right click listener
		 // added below.
		 titleBar.initText("图片", "删除");
		 titleBar.leftText.setCompoundDrawablePadding(DensityUtil.dip2px(3));			 
		 titleBar.leftText.setOnClickListener(new ShowBigBackClickListener(this));
		 titleBar.setOnRightClickListener(new DeletePicClickListener(this));
		actionBar.setCustomView(titleBar);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;				
		// Runs after context is assigned, because TitleBarView is constructed with it.
		customBarView();
		intent=getIntent();
		picPath=intent.getStringExtra("picPath");
		ImageView imageView=new ImageView(context);
		// CENTER_CROP fills the whole view and crops edges, so part of a non-matching aspect ratio
		// is hidden.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		android.view.ViewGroup.LayoutParams layoutParams=new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(imageView,layoutParams);
		// The absolute path from the "picPath" extra is used unchecked, prefixed with "file://" to
		// form the image URI.
		ImageLoader.getInstance().displayImage("file://"+picPath, imageView, MddApplication.defaultOptions);
		
	}

	@Override
	protected void onDestroy() {
		// Clears the activity reference held in this field once the activity is destroyed.
		context = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with no result set, so a caller waiting for a result sees RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}
}
