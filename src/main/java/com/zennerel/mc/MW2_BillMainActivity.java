/*
 * Shows the bill history in two tabs, recharge records and spending records. A FrameLayout stacks
 * a 40-high tab row, a 2-high indicator placed 38 from the top, and a ViewPager pushed down 40.
 * initPageView feeds the pager two BillListFragment instances of types 1 and 2 through
 * CouponPagerAdapter. Tab clicks, page changes and the title's right text go to listener classes
 * that get this activity. setCurrItem recolours labels and startAnimation slides the indicator.
 * initViewGroup must come before initPageView, which uses viewPager.
 */
package com.zennerel.mc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;

/*
 * 上级Activity:MW1_WalletMainActivity
 */
public class MW2_BillMainActivity extends BaseActivity{
	ViewPager viewPager;
	private LinearLayout tabLayout;
	private FrameLayout rootLayout;
	private TranslateAnimation indicatorAnimation;
	private View indicator;
	
	/**
	 * Holds the tab row child index of the highlighted label, 0 or 2; starts at 0 to match the
	 * first label's initial colour.
	 */
	int currentTab=0;
	private ArrayList fragments;
	private CouponPagerAdapter pagerAdapter;
	private BillListFragment recordFragment;
	private BillListFragment consumeFragment;

	private FragmentManager fragmentManager;//fragment管理对象
	private FragmentTransaction fragmentTransaction;//fragment事务对象
	private final int pagerId=1001;
	private int leftX=0;
	private int rightX=0;
	
	/*
	 * 初始化子Fragment
	 */
	@SuppressLint("CommitTransaction")
	public void initPageView(){
		fragments=new ArrayList();
		fragmentManager=this.getSupportFragmentManager();
		// The transaction is handed to the adapter; nothing here commits it, and the lint
		// annotation silences the warning about that.
		fragmentTransaction=fragmentManager.beginTransaction();
		
		recordFragment=new BillListFragment();
		recordFragment.setType(1);
		consumeFragment=new BillListFragment();
		consumeFragment.setType(2);
		
		fragments.add(recordFragment);
		fragments.add(consumeFragment);
		
		pagerAdapter = new CouponPagerAdapter(fragmentManager, fragmentTransaction, fragments);
		viewPager.setAdapter(pagerAdapter);
		// Page 0 agrees with the label that starts red and the indicator's first position.
		viewPager.setCurrentItem(0);
		
		viewPager.setOnPageChangeListener(new BillPageChangeListener(this));
		
	}
	
	/*
	 * 初始化tab
	 */
	public void initTab(FrameLayout frameLayout){
		this.tabLayout=new LinearLayout(context);
		this.tabLayout.setBackgroundResource(R.drawable.top_line_e1e1e1);
		this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.tabLayout.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		frameLayout.addView(this.tabLayout, lp);
		
		// Centres the 80-wide indicator in each half. If the width is 1080 and dip2px(80) is 240,
		// leftX = (540-240)/2 = 150 and rightX = 540+150 = 690.
		leftX=((DensityUtil.getWidth(context)/2)-DensityUtil.dip2px(80))/2;
		rightX=DensityUtil.getWidth(context)/2+leftX;
		indicator=new View(context);
		indicator.setBackgroundColor(Color.parseColor("#F04877"));
		FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(DensityUtil.dip2px(80), DensityUtil.dip2px(2));
		fl.setMargins(0, DensityUtil.dip2px(38), 0, 0);
		frameLayout.addView(indicator, fl);
		
		// One params object with weight 1 serves both labels, so they split the row equally around
		// the divider.
		LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		StyledTextView rechargeView=new StyledTextView(context);
		rechargeView.setText("充值记录");
		// The ids 0 and 2 equal the labels' child indices in the row.
		rechargeView.setId(0);
		rechargeView.setGravity(Gravity.CENTER);
		rechargeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(28));
		rechargeView.setTextColor(Color.parseColor("#F04877"));
		this.tabLayout.addView(rechargeView, 0, ll);
		
		View lineV=new View(context);
		lineV.setBackgroundColor(Color.parseColor("#E1E1E1"));
		RadioGroup.LayoutParams rl=new RadioGroup.LayoutParams(1, DensityUtil.dip2px(18));
		this.tabLayout.addView(lineV, 1, rl);
		
		
		StyledTextView consumeView=new StyledTextView(context);
		consumeView.setText("消费记录");
		consumeView.setId(2);
		consumeView.setGravity(Gravity.CENTER);
		consumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(28));
		consumeView.setTextColor(Color.parseColor("#666666"));
		this.tabLayout.addView(consumeView, 2, ll);
		
		rechargeView.setOnClickListener(new RechargeTabClickListener(this));
		consumeView.setOnClickListener(new ConsumeTabClickListener(this));
		
		// Slides the indicator from rightX to leftX, so it comes to rest under the first tab.
		this.startAnimation(0);
		
	}
	
	/*
	 * 初始化视图
	 */
	public void initViewGroup(){
		rootLayout=new FrameLayout(context);
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(rootLayout, lp);
		this.initTab(this.rootLayout);
		
		viewPager=new ViewPager(context);
		viewPager.setBackgroundColor(Color.WHITE);
		viewPager.setId(pagerId);
		FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The top margin equals the tab row height, so pages start below the tabs and the
		// indicator.
		fl.setMargins(0, DensityUtil.dip2px(40), 0, 0);
		rootLayout.addView(viewPager, fl);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("余额记录","");
		this.initViewGroup();
		this.initPageView();
		titleBar.rightText.setOnClickListener(new RightHeaderClickListener(this));
	}
	
	/*
	 * 标签文字位于子视图 0、2，其间为分隔线
	 */
	public void setCurrItem(int position){
		// Reselecting the current tab changes nothing.
		if(this.currentTab!=position){
			this.currentTab=position;
			StyledTextView textView = null;
			// i runs 0, 2, 6…, so with three children it visits both labels and skips the divider
			// at index 1, which is not a StyledTextView.
			for(int i=0;i < this.tabLayout.getChildCount();i=(i+1)*2){
				textView=(StyledTextView)this.tabLayout.getChildAt(i);
				// position is matched against the child index, so 0 highlights the first label and
				// 2 the second.
				if(position==i){
					textView.setTextColor(Color.parseColor("#F04877"));
				}else{
					textView.setTextColor(Color.parseColor("#666666"));
				}
			}
			
		}
	}
	
	/**
	 * 0.right to left
	 * 1left to right
	 * @param type
	 */
	public void startAnimation(int type){
		// Offsets are relative to the indicator's own position at x 0. setFillAfter keeps it at
		// the end point after the 400ms slide.
		AnimationSet animationSet=new AnimationSet(true);
		if(type==0){
			this.indicatorAnimation=new TranslateAnimation(rightX, leftX, 0, 0);
		}else{
			this.indicatorAnimation=new TranslateAnimation(leftX, rightX, 0, 0);
		}
		animationSet.addAnimation(indicatorAnimation);
		animationSet.setFillAfter(true);
		animationSet.setDuration(400);
		this.indicator.startAnimation(animationSet);
	}
	
}
