/*
 * Shows two pages of pack lists, available and used, under a custom action bar whose right button
 * opens P2_UseRecord. onCreate builds the action bar, then the root FrameLayout with a tab strip,
 * a sliding indicator line and the ViewPager. Only after that does initPageView attach the
 * adapter, because viewPager is created in initViewGroup. Tapping a tab and swiping the pager both
 * end in setCurrItem, which recolours the labels, and startAnimation, which slides the indicator.
 */
package com.zennerel.pack;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zennerel.android.R;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;
import com.zennerel.widget.TitleBarView;

import java.util.ArrayList;

public class P1_PackListActivity extends FragmentActivity {
	private TranslateAnimation upAnimation;
	private View br_indicatorView;
	protected ActionBar actionBar;
	protected TitleBarView barView;
	private FrameLayout br_rootLayout;
	private LinearLayout br_tabLayout;
	Context context;
	int currentIndex = 0;
	ViewPager viewPager;
	private final int viewPagerId = 1001;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private CouponPagerAdapter pagerAdapter;
	private ArrayList fragments;
	/**
	 * Indicator x positions in pixels under the left and right tab, computed in initTab.
	 */
	private int startX = 0, endX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		customBarView();
		initViewGroup();
		initPageView();
	}

	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = getActionBar();
		// 设置自定义标题栏
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		barView = new TitleBarView(context);
		// 设置标题栏背景图片
		barView.setBackgroundResource(R.drawable.white_line_6);
		// 设置标题栏左侧图片、标题、右侧图片
		barView.initView(R.drawable.arrow_left, "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(36), "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		// 设置布局参数
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		barView.setLayoutParams(lp);
		// 设置文本标题
		barView.initText("我的套餐", "使用记录");
		barView.rightText.setCompoundDrawablePadding(DensityUtil.dip2px(5));
		// 标题栏左侧点击监听
		barView.setOnLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 标题栏右侧点击监听
		barView.setOnRightClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转使用记录
				startActivity(new Intent(P1_PackListActivity.this,
						P2_UseRecord.class));
			}
		});
		actionBar.setCustomView(barView);
	}

	@SuppressLint("CommitTransaction")
	public void initPageView() {
		fragments = new ArrayList();
		fragmentManager = getSupportFragmentManager();
		// The transaction is begun here and handed to the adapter along with the fragments. The
		// handlers below treat position 0 as the available page and 1 as the used page.
		fragmentTransaction = fragmentManager.beginTransaction();
		AvailablePackFragment availableFragment = new AvailablePackFragment();
		UsedPackFragment usedFragment = new UsedPackFragment();
		fragments.add(availableFragment);
		fragments.add(usedFragment);
		pagerAdapter = new CouponPagerAdapter(fragmentManager,
				fragmentTransaction, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only two pages exist, so any other position is ignored.
				if (0 == position) {
					setCurrItem(0);
					startAnimation(0);
				} else if (1 == position) {
					setCurrItem(1);
					startAnimation(1);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/** 初始化头部选项卡 **/
	public void initTab(FrameLayout rl) {
		br_tabLayout = new LinearLayout(context);
		br_tabLayout.setBackgroundColor(Color.WHITE);
		br_tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		br_tabLayout.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(40));
		rl.addView(br_tabLayout, lp);

		// 动画
		startX = (DensityUtil.getWidth(context) / 2 - DensityUtil.dip2px(60)) / 2;
		endX = DensityUtil.getWidth(context) / 2 + startX;
		br_indicatorView = new View(context);
		br_indicatorView.setBackgroundColor(Color.parseColor("#F04877"));
		FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(DensityUtil.dip2px(60), 2);
		// The 33dp top margin places the 2px line near the bottom of the 40dp strip.
		vlp.setMargins(0, DensityUtil.dip2px(33), 0, 0);
		rl.addView(br_indicatorView, vlp);
		// 大小均匀
		LinearLayout.LayoutParams average = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

		// 头部Tab
		StyledTextView t1 = new StyledTextView(context);
		t1.setText("可用项目");
		// Label ids 0 and 2 equal their child positions in br_tabLayout, with the divider at
		// position 1.
		t1.setId(0);
		t1.setGravity(Gravity.CENTER);
		t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		t1.setTextColor(Color.parseColor("#F04877"));
		br_tabLayout.addView(t1, 0, average);

		View a1 = new View(context);
		a1.setBackgroundColor(Color.parseColor("#E1E1E1"));
		RadioGroup.LayoutParams ap = new RadioGroup.LayoutParams(1,
				DensityUtil.dip2px(18));
		br_tabLayout.addView(a1, 1, ap);

		StyledTextView t3 = new StyledTextView(context);
		t3.setText("已用项目");
		t3.setId(2);
		t3.setGravity(Gravity.CENTER);
		t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		t3.setTextColor(Color.parseColor("#666666"));
		br_tabLayout.addView(t3, 2, average);

		t1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
				setCurrItem(0);
				startAnimation(0);
			}
		});
		t3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
				setCurrItem(1);
				startAnimation(1);
			}
		});
		// 初始化指示动画
		startAnimation(0);
	}

	/** 添加外层布局 **/
	public void initViewGroup() {
		br_rootLayout = new FrameLayout(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(br_rootLayout, layoutParams);

		initTab(br_rootLayout);

		viewPager = new ViewPager(context);
		viewPager.setId(viewPagerId);
		FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The top margin equals the 40dp tab strip height, so the pager starts below the strip.
		pagerParams.setMargins(0, DensityUtil.dip2px(40), 0, 0);
		br_rootLayout.addView(viewPager, pagerParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 设置当前页 **/
	public void setCurrItem(int position) {
		// Does nothing when the position is already current, so the first call for page 0 keeps
		// the colours set in initTab. The step i = (i + 1) * 2 visits 0, then 2, then 6, which
		// stops the loop. position * 2 maps page 0 to child 0 and page 1 to child 2.
		if (currentIndex != position) {
			currentIndex = position;
			// 只遍历文字Tab（索引0和2），跳过中间的分隔线
			for (int i = 0; i < br_tabLayout.getChildCount(); i = (i + 1) * 2) {
				StyledTextView temp = (StyledTextView) br_tabLayout
						.getChildAt(i);
				if (position * 2 == i) {
					temp.setTextColor(Color.parseColor("#F04877"));
				} else {
					temp.setTextColor(Color.parseColor("#666666"));
				}
			}
		}
	}

	/**
	 * Slides from the other tab's x to the chosen tab's x over 400ms; any i other than 0 goes to
	 * the right tab. Fill-after holds the end position, because the view itself never moves.
	 */
	public void startAnimation(int i) {
		AnimationSet set = new AnimationSet(true);
		if (i == 0) {
			upAnimation = new TranslateAnimation(endX, startX, 0, 0);
		} else {
			upAnimation = new TranslateAnimation(startX, endX, 0, 0);
		}
		set.addAnimation(upAnimation);
		set.setFillAfter(true);
		set.setDuration(400);
		br_indicatorView.startAnimation(set);
	}
}
