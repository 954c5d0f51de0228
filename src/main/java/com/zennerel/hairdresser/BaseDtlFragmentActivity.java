/*
 * Builds a detail screen entirely in code: a full-screen ListView inside a FrameLayout root, with
 * a 400-pixel header whose bottom 80 pixels hold a caption, and a ViewPager of three fixed-height
 * pages that is put in viewList. A title bar with a fully transparent background is stacked over
 * the list, with an 80-pixel container placed just below it. onCreate removes the window title,
 * stores the activity as context and then calls initLayout, since every view is built from that
 * context. Page changes and list scrolling go to listener objects that receive this activity.
 */
package com.zennerel.hairdresser;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.android.R;
import com.zennerel.adapter.PageAdapter;
import com.zennerel.widget.DetailBarView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

import java.util.ArrayList;
import java.util.List;

public class BaseDtlFragmentActivity extends FragmentActivity
{
	/**
	 * Set to the activity itself in onCreate and null before that, so views can only be built
	 * after that assignment.
	 */
	protected Context context;
	
	private DetailListAdapter listAdapter;
	ListView mainListView;
	private FrameLayout headerLayout;
	protected FrameLayout rootLayout;
	ComTextView headerText;
	FrameLayout headerContainer;
	FrameLayout titleSpacer;

	protected ViewPager viewPager;
	PageAdapter pagerAdapter;
	private List pageViews;
	
	private DetailBarView titleBar;
	protected float pageOffset = -1.0f;
	
	protected List viewList = new ArrayList();
	
	//初始化一轮显示的集合
	private void initAllPageView()
	{
		// Each call builds a fresh page list and a new adapter from it; viewPager must already
		// exist, which is why initLayout creates the pager before calling this.
		pageViews = new ArrayList();
		if(true)
		{
			// The pages are 2000, 400 and 1600 pixels tall, while the pager row itself is 1600
			// pixels tall in the list.
			ListView testListView = new ListView(context); 
			testListView.setBackgroundColor(Color.RED);
			testListView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 2000));
			testListView.setAdapter(new PageListAdapter(this));
			
			pageViews.add(testListView);
		}
		if(true)
		{
			LinearLayout testLayout1 = new LinearLayout(context);
			testLayout1.setBackgroundColor(Color.BLUE);
			testLayout1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 400));
			pageViews.add(testLayout1);
		}
		if(true)
		{
			LinearLayout testLayout2 = new LinearLayout(context);
			testLayout2.setBackgroundColor(Color.BLACK);
			testLayout2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 1600));
			
			pageViews.add(testLayout2);
		}
		pagerAdapter = new PageAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Adds a header that cannot be selected; before initLayout has created the list, the call does
	 * nothing.
	 */
	public void addHeaderView(View view)
	{
		if(mainListView!= null)
		{
			mainListView.addHeaderView(view, null, false);
		}
	}
	
	protected void initLayout()
	{
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		setContentView(rootLayout, rlp);
		mainListView = new ListView(context);
		FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		rootLayout.addView(mainListView, mlp);
		
		//创建ListView Header的主要
		headerLayout = new FrameLayout(context);
		headerLayout.setBackgroundColor(Color.YELLOW);
		// Uses AbsListView.LayoutParams because the list hosts this view; the size is raw pixels,
		// unlike the 48 dip title bar.
		AbsListView.LayoutParams hdlp = new AbsListView.LayoutParams(
				DensityUtil.getWidth(context), 400);
		headerLayout.setLayoutParams(hdlp);
		
		//头部标题栏的容器
		headerContainer = new FrameLayout(context);
		// Both the container and the caption sit at Gravity.BOTTOM, so the 80-pixel caption covers
		// pixels 320 to 400 of the header.
		FrameLayout.LayoutParams hcp = new FrameLayout.LayoutParams(
				DensityUtil.getWidth(context), 80, Gravity.BOTTOM);
		headerLayout.addView(headerContainer, hcp);
		
		headerText = new ComTextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("头部");
		headerText.setTextColor(Color.WHITE);
		headerText.setBackgroundColor(Color.GREEN);
		FrameLayout.LayoutParams htp = new FrameLayout.LayoutParams(
				DensityUtil.getWidth(context), 80, Gravity.BOTTOM);
		headerText.setLayoutParams(htp);
		headerContainer.addView(headerText);
		
		//加入到ListView的Header
		mainListView.addHeaderView(headerLayout, null, false);
		
		viewPager = new ViewPager(context); 
		viewPager.setId(3001);
		AbsListView.LayoutParams vp = new AbsListView.LayoutParams(
				DensityUtil.getWidth(context), 1600);
		viewPager.setLayoutParams(vp);
		
		// The pager is added to viewList before the list adapter is created.
		viewList.add(viewPager);
		listAdapter = new DetailListAdapter(this);
		mainListView.setAdapter(listAdapter);
		
		initAllPageView();
		
		
		//标题栏	
		titleBar = new DetailBarView(context);
		
		titleBar.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
		
		// An alpha of 0 out of 255 makes the bar's background drawable invisible at the start.
		titleBar.getBackground().setAlpha(0);
		
		titleBar.initView(R.drawable.icon_dtl_arrow_left_white, "", 0, 
				DensityUtil.px2sp(36),
				R.drawable.icon_dtl_shape_white,
				R.drawable.icon_dtl_uncollent_white);
		
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				DensityUtil.dip2px(48));  //设计的浮动标题栏高度
		
		// Added after mainListView, so the FrameLayout draws the bar on top of the list's first 48
		// dip.
		rootLayout.addView(titleBar, tlp);
		
		//位于浮动标题栏下方的容器
		titleSpacer = new FrameLayout(context);
		FrameLayout.LayoutParams tsp = new FrameLayout.LayoutParams(
				DensityUtil.getWidth(context), 80);
		// The top margin matches the bar's 48 dip height, so the spacer begins right where the bar
		// ends.
		tsp.setMargins(0, DensityUtil.dip2px(48), 0, 0);
		rootLayout.addView(titleSpacer, tsp);
		
		// Listeners are attached last, once the pager and the list both have adapters.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		mainListView.setOnScrollListener(new ListScrollListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content view is set, so this comes before
		// initLayout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		context = this;
		
		initLayout();

	}
}
