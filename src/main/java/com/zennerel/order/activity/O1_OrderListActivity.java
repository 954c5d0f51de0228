/*
 * Builds an order list screen in code: a custom action bar title, a row of tab labels, and a
 * ViewPager below it holding five order fragments. onCreate must run the setup methods in a fixed
 * order, because each one uses views that an earlier one created. Tab clicks call changeTab and
 * move the pager, which keeps currentTab, the highlighted tab and the shown page in step. When a
 * launched screen returns RESULT_OK, onActivityResult edits the order list of the visible fragment
 * in place and refreshes its adapter.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.android.base.BaseActivity;
import com.zennerel.view.TabItemView;
import com.zennerel.widget.TitleBarView;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

public class O1_OrderListActivity extends BaseActivity implements
		OnClickListener {

	protected Context context;
	protected ActionBar actionBar;
	protected TitleBarView titleBarView;
	protected LinearLayout rootLayout;
	// 导航栏
	private LinearLayout tabLayout;
	// 内容栏
	private ViewPager viewPager;
	private FragmentManager fragmentManager;
	// 初始化fragment
	private AllOrderFragment allOrderFragment;
	private CompletedOrderFragment completedOrderFragment;
	private RefundOrderFragment refundOrderFragment;
	// fragment事务管理
	private FragmentTransaction fragmentTransaction;
	/**
	 * Page order in this list matches tab order, so a tab position is also a pager index and a
	 * list index.
	 */
	private ArrayList fragments;
	private CouponPagerAdapter pagerAdapter;
	/**
	 * Index of the highlighted tab; it starts at 0, so initTab highlights the first label.
	 */
	private int currentTab = 0;

	@SuppressLint("CommitTransaction")
	private void createViewAndFragment() {
		fragmentManager = this.getSupportFragmentManager();
		// The transaction is begun here but handed to the pager adapter rather than committed in
		// this method.
		fragmentTransaction = fragmentManager.beginTransaction();
		allOrderFragment = new AllOrderFragment();

		WaitPayOrderFragment waitPayOrderFragment = new WaitPayOrderFragment();
		WaitReceiveOrderFragment waitReveiceOrderFragment = new WaitReceiveOrderFragment();
		completedOrderFragment = new CompletedOrderFragment();
		refundOrderFragment = new RefundOrderFragment();
		fragments = new ArrayList();

		// Position 0 is the all-orders page and position 3 the completed page; onActivityResult
		// relies on these two indexes.
		fragments.add(allOrderFragment);
		fragments.add(waitPayOrderFragment);
		fragments.add(waitReveiceOrderFragment);
		fragments.add(completedOrderFragment);
		fragments.add(refundOrderFragment);
		pagerAdapter = new CouponPagerAdapter(fragmentManager,
				fragmentTransaction, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = this.getActionBar();
		// Turns off the default home icon and title so only the custom title bar view shows.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		// This needs context, so onCreate must set it before calling this method.
		titleBarView = new TitleBarView(context);
		titleBarView.setBackgroundResource(R.drawable.white_line_6);
		titleBarView.initView(R.drawable.arrow_left, "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(36), "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		titleBarView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		actionBar.setCustomView(titleBarView);
		titleBarView.setOnLeftClickListener(new BackClickListener2(this));
	}

	public void changeTab(int position) {
		// Tabs sit at even child indexes because a separator view follows every tab but the last;
		// with five tabs, tab 3 is child 6. The old tab is greyed and its indicator hidden before
		// currentTab moves, then the new tab is highlighted.
		TabItemView ti = (TabItemView) tabLayout.getChildAt(currentTab * 2);
		ti.textView.setTextColor(Color.parseColor("#999999"));
		ti.indicatorView.setVisibility(View.GONE);
		currentTab = position;
		ti = (TabItemView) tabLayout.getChildAt(currentTab * 2);
		ti.textView.setTextColor(Color.parseColor("#F04877"));
		ti.indicatorView.setVisibility(View.VISIBLE);
	}

	public void initPageView() {
		viewPager = new ViewPager(context);
		viewPager.setId(1);
		// With five pages, a limit of four on each side keeps every fragment alive, so
		// onActivityResult can reach their lists while they are off screen.
		viewPager.setOffscreenPageLimit(4);
		// Zero height with weight 1 lets the pager fill whatever height the 40dp tab strip leaves.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1);
		rootLayout.addView(viewPager, linearLayoutParams);
	}

	// 初始化选项卡
	public void initTab(String[] labels) {
		// Zero width with weight 1 shares the row equally among the tabs.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);

		tabLayout = new LinearLayout(context);
		tabLayout.setGravity(Gravity.CENTER);
		tabLayout.setBackgroundResource(R.drawable.white_line_top_footer);
		LinearLayout.LayoutParams linearLayoutTAB = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		LinearLayout.LayoutParams linearLayoutLine = new LinearLayout.LayoutParams(
				1, DensityUtil.dip2px(15));
		for (int i = 0; i < labels.length; i++) {
			TabItemView ti = new TabItemView(context);
			ti.indicatorView.setBackgroundColor(Color.parseColor("#F04877"));

			FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ti.indicatorView
					.getLayoutParams();
			flp.bottomMargin = DensityUtil.dip2px(5);
			flp.width = DensityUtil.dip2px(50);
			flp.height = 2;
			flp.gravity = Gravity.CENTER | Gravity.BOTTOM;
			ti.setLayoutParams(flp);
			// The id is the tab position times 1000, and onClick divides it back out; tab 2 gets
			// id 2000.
			ti.setId(i * 1000);
			ti.setOnClickListener(this);
			ti.textView.setText(labels[i]);
			if (currentTab == i) {
				ti.textView.setTextColor(Color.parseColor("#F04877"));
				ti.indicatorView.setVisibility(View.VISIBLE);
			} else {
				ti.textView.setTextColor(Color.parseColor("#999999"));
				ti.indicatorView.setVisibility(View.GONE);
			}
			// Tab i goes to child index 2i, so the separator inserted at 2i+1 lands between it and
			// the next tab.
			tabLayout.addView(ti, i * 2, linearLayoutParams);
			// 画竖线
			if (i != labels.length - 1) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#E1E1E1"));
				tabLayout.addView(line, i * 2 + 1, linearLayoutLine);
			}
		}
		// The strip is added before initPageView adds the pager, so the tabs sit above the pages
		// in the vertical root layout.
		rootLayout.addView(tabLayout, linearLayoutTAB);

	}

	// 创建主布局
	public void initViewGroup() {
		rootLayout = new LinearLayout(context);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.setContentView(rootLayout, mainParams);
	}

	/**
	 * 跳到另一个界面执行删除,评论后回传刷新最新数据
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_OK leaves the lists untouched.
		switch (resultCode) {
		case RESULT_OK:
			// On the completed page, both a delete and a comment remove the order at the returned
			// index extra from the list.
			if (viewPager.getCurrentItem() == 3) {
				if (data != null && "del".equals(data.getStringExtra("action"))) {
					completedOrderFragment.orderList.remove(data.getIntExtra(
							"index", -1));
					completedOrderFragment.adapter.notifyDataSetChanged();
				}
				if (data != null
						&& "comment".equals(data.getStringExtra("action"))) {
					completedOrderFragment.orderList.remove(data.getIntExtra(
							"index", -1));
					completedOrderFragment.adapter.notifyDataSetChanged();
				}
			}
			if (viewPager.getCurrentItem() == 0) {
				if (data != null && "del".equals(data.getStringExtra("action"))) {
					allOrderFragment.orderList.remove(data.getIntExtra("index",
							-1));
					allOrderFragment.adapter.notifyDataSetChanged();
				}
				// On the all-orders page, a comment keeps the order and instead sets orderStatus 4
				// and isComment 1 in its map, so the row is redrawn with its new state.
				if (data != null
						&& "comment".equals(data.getStringExtra("action"))) {
					((Map) allOrderFragment.orderList.get(data.getIntExtra("index", -1))).put("orderStatus", 4);
					((Map) allOrderFragment.orderList.get(data.getIntExtra("index", -1))).put("isComment", 1);
					allOrderFragment.adapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicking the tab already shown does nothing; otherwise both the highlight and the pager
		// follow id / 1000, so id 3000 selects tab 3.
		if (id / 1000 != currentTab) {
			changeTab(id / 1000);
			viewPager.setCurrentItem(id / 1000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application object.
		MddApplication.getInstance().addActivity(this);
		this.context = this;
		// The custom title bar must exist before initText is called on it.
		customBarView();
		titleBarView.initText("订单", "");
		// rootLayout has to exist before initTab and initPageView add children to it, and
		// viewPager must exist before createViewAndFragment sets its adapter.
		initViewGroup();
		initTab(this.getResources().getStringArray(R.array.tabs_order));
		initPageView();
		createViewAndFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
