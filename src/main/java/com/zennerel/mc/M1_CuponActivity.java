/*
 * Coupon screen with two tabs, usable (type 1) and expired (type 2), over a ViewPager holding one
 * CouponFragment per tab. An 80 dp indicator bar slides between the centres of the two tab halves.
 * The title bar's "exchange" button has its own listener. A RESULT_OK result with request code 1
 * posts the returned "code" extra to the exchange endpoint. A broadcast receiver, registered at
 * most once from onStart and released in onDestroy, calls updateData on both fragments. onCreate
 * runs initViewGroup before initPageView, because the latter needs viewPager.
 */
package com.zennerel.mc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.receive.RefreshReceive;
import com.zennerel.library.receive.RefreshListener;
import com.zennerel.library.view.ExChangeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券
 */
public class M1_CuponActivity extends BaseActivity implements RefreshListener {

	/**
	 * The type here is the imported library ExChangeDialog, not the activity of the same name in
	 * this package.
	 */
	ExChangeDialog exchangeDialog; // 兑换优惠券弹框

	CouponFragment usableFragment; // 可使用的优惠券fragment
	CouponFragment expiredFragment; // 已失效的优惠券fragment
	private ArrayList fragments; // fragment容器
	private FragmentManager fragmentManager; // fragment管理器
	private FragmentTransaction fragmentTransaction;
	private CouponPagerAdapter pagerAdapter;
	private FrameLayout rootFrame;
	private LinearLayout tabLayout;
	private View indicator;
	ViewPager viewPager;

	private final int pagerType = 1;
	private final int viewPagerId = 1001;
	/**
	 * Starts at 0, which matches the first tab being coloured pink in initTab.
	 */
	int currentItem;
	private int indicatorStartX = 0;
	private int indicatorEndX = 0;
	private TranslateAnimation indicatorAnimation;

	protected RefreshReceive refreshReceiver;

	public M1_CuponActivity() {
		super();
		currentItem = 0;
	}

	/**
	 * 注册广播接收者
	 */
	protected void registerRefreshReceiver() {
		refreshReceiver = new RefreshReceive(context);
		refreshReceiver.registerBroadCast(this);
	}

	// 初始化兑换优惠券信息
	public void exchangeCuponsByWeb(String code) {
		// A fresh map is built for each exchange, so every request carries the code just entered
		// and the current uid.
		Map requestParams = new HashMap();
		requestParams.put("appcode", AppConfig.appCode);
		requestParams.put("uid", AppConfig.getUserId(context));
		requestParams.put("code", code);
		// This call takes the context and separate success and error listeners, both given this
		// activity.
		new HttpClient().request(context, HttpClient.POST, "https://android.beauty.example/index.php/v1.1.7/User/exchange",
				requestParams, new CouponExchangeResponseListener(
						this), new CouponExchangeErrorListener(this));
	}

	@SuppressLint("CommitTransaction")
	public void initPageView() {
		fragments = new ArrayList();
		fragmentManager = this.getSupportFragmentManager();
		// The transaction begun here is handed to the pager adapter uncommitted. The lint
		// suppression above covers that.
		fragmentTransaction = fragmentManager.beginTransaction();
		usableFragment = new CouponFragment();
		usableFragment.setType(1);
		expiredFragment = new CouponFragment();
		expiredFragment.setType(2);
		fragments.add(usableFragment);
		fragments.add(expiredFragment);
		pagerAdapter = new CouponPagerAdapter(fragmentManager,
				fragmentTransaction, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));

	}

	public void initTab(FrameLayout rl) {
		tabLayout = new LinearLayout(context);
		tabLayout.setBackgroundResource(R.drawable.top_line_e1e1e1);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams tabLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		rl.addView(tabLayout, tabLayoutParams);

		// Centres the 80 dp bar within the left half of the screen; the end position is the same
		// offset within the right half. Example: with a width of 1080 px and dip2px(80) giving
		// 240, start = (540 − 240) / 2 = 150 and end = 540 + 150 = 690.
		indicatorStartX = ((DensityUtil.getWidth(context) / 2) - DensityUtil
				.dip2px(80)) / 2;
		indicatorEndX = (DensityUtil.getWidth(context) / 2) + indicatorStartX;
		indicator = new View(context);
		indicator.setBackgroundColor(Color.parseColor("#F04877"));
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
				DensityUtil.dip2px(80), DensityUtil.dip2px(2));
		// A 38 dp top margin plus the 2 dp height places the bar at the bottom edge of the 40 dp
		// tab strip.
		indicatorParams.setMargins(0, DensityUtil.dip2px(38), 0, 0);
		rl.addView(indicator, indicatorParams);

		LinearLayout.LayoutParams tabButtonParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);

		StyledTextView textView = new StyledTextView(context);
		textView.setText("可使用");
		// The ids 0 and 2 equal the tabs' child indexes in tabLayout, with the divider at index 1.
		// setCurrItem compares its argument against those indexes.
		textView.setId(0);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(28));
		textView.setTextColor(Color.parseColor("#F04877"));
		tabLayout.addView(textView, 0, tabButtonParams);

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#E1E1E1"));
		// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so tabLayout accepts it. It
		// sizes the divider at 1 px by 18 dp.
		RadioGroup.LayoutParams lineParams = new RadioGroup.LayoutParams(1,
				DensityUtil.dip2px(18));
		tabLayout.addView(line, 1, lineParams);

		StyledTextView expiredText = new StyledTextView(context);
		expiredText.setText("已失效");
		expiredText.setId(2);
		expiredText.setGravity(Gravity.CENTER);
		expiredText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(28));
		expiredText.setTextColor(Color.parseColor("#666666"));
		tabLayout.addView(expiredText, 2, tabButtonParams);

		textView.setOnClickListener(new UsableTabClickListener(this));
		expiredText.setOnClickListener(new ExpiredTabClickListener(this));
		// Position 0 animates from the end to the start, so on creation the bar slides into place
		// under the first tab.
		startAnimation(0);
	}

	public void initViewGroup() {
		rootFrame = new FrameLayout(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(rootFrame, layoutParams);

		initTab(rootFrame);

		viewPager = new ViewPager(context);
		viewPager.setBackgroundColor(Color.WHITE);
		viewPager.setId(viewPagerId);
		FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The pager shares the FrameLayout with the tab strip and is pushed down 40 dp so it
		// starts below it.
		vp.setMargins(0, DensityUtil.dip2px(40), 0, 0);
		rootFrame.addView(viewPager, vp);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				String code = data.getStringExtra("code");
				exchangeCuponsByWeb(code);
				break;
			default:
				break;
			}
			// This prints for every RESULT_OK, whatever the request code.
			System.out.println("兑换成功");
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("优惠劵", "兑换");
		titleBar.setOnRightClickListener(new ExchangeRightClickListener(this));
		initViewGroup();
		initPageView();
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered and cleared here so that the registration made in onStart
		// is released exactly once.
		if (refreshReceiver != null) {
			refreshReceiver.unregisterReceiver();
			refreshReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Refresh广播接收
	 * 
	 * @param context
	 * @param intent
	 */
	@Override
	public void onRefresh(Context context, Intent intent) {
		if (usableFragment != null) {
			usableFragment.updateData();
		}
		if (expiredFragment != null) {
			expiredFragment.updateData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the screen. The null check keeps registration to a
		// single receiver until onDestroy clears it.
		if (refreshReceiver == null) // 只注册一次，onDestroy时注销
			registerRefreshReceiver();
	}

	public void setCurrItem(int i) {
		// Selecting the already current index does nothing, so the colours are not reapplied.
		if (currentItem != i) {
			currentItem = i;
			// j steps 0, 2, 6 and so on ((j + 1) * 2). With three children it visits only the two
			// tabs and skips the divider at 1. Example: with i = 2, child 0 turns grey and child 2
			// turns pink.
			for (int j = 0; j < tabLayout.getChildCount(); j = (j + 1) * 2) {
				StyledTextView view = (StyledTextView) tabLayout.getChildAt(j);
				if (i == j) {
					view.setTextColor(Color.parseColor("#F04877"));
				} else {
					view.setTextColor(Color.parseColor("#666666"));
				}
			}
		}
	}

	public void startAnimation(int position) {
		AnimationSet animationSet = new AnimationSet(true);
		// Position 0 animates from the end to the start; any other value animates from the start
		// to the end. The bar's layout never moves, so every animation is measured from its
		// original spot.
		if (position == 0) {
			indicatorAnimation = new TranslateAnimation(indicatorEndX,
					indicatorStartX, 0, 0);
		} else {
			indicatorAnimation = new TranslateAnimation(indicatorStartX,
					indicatorEndX, 0, 0);
		}
		animationSet.addAnimation(indicatorAnimation);
		// fillAfter keeps the bar drawn at its final offset once the 400 ms animation ends.
		// Without it, the bar would snap back to its layout position.
		animationSet.setFillAfter(true);
		animationSet.setDuration(400);
		indicator.startAnimation(animationSet);
	}
}
