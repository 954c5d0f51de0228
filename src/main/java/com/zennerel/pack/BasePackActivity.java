/*
 * Builds, entirely in code, a detail screen for one service or package. A full-screen frame holds
 * a scroll view whose vertical column stacks a cover image, a BaseInfoView, a two-tab
 * PagerTabsView and a frame that hosts fragments. A DetailBarView is laid over the top and a
 * booking bar is pinned to the bottom. onCreate reads the ids from the launching intent, then
 * builds the views in a fixed order, because each step adds to containers made by an earlier one.
 * Every onResume posts the ids to the detail endpoint, and initData spreads a detail map across
 * the views, the order data and the collect icon.
 */
package com.zennerel.pack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.fragment.ServiceDetailFragment;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.model.OrderInfo;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.PagerTabsView;
import com.zennerel.pack.view.BaseInfoView;
import com.zennerel.widget.DetailBarView;
import com.zennerel.widget.StyledTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePackActivity extends FragmentActivity {

	protected Context context;
	protected LinearLayout contentContainer;
	protected FrameLayout rootLayout;
	private FrameLayout contentLayout;
	protected MyMainScrollView scrollView;
	protected ImageView coverImage;
	protected DetailBarView titleBar;
	/**
	 * Stays at its initial -1 until changed elsewhere; initData shows the white collect icons
	 * while it is -1 and the colored icons otherwise.
	 */
	protected float barAlpha = -1;
	protected BaseInfoView baseView;

	protected PagerTabsView tabsView;
	/**
	 * These ids start at 0, but onCreate always overwrites them, either from the AppSettings extra
	 * or from int extras that default to -1.
	 */
	protected int beautyId = 0;
	protected int packageId = 0;
	protected int extraId = 0;

	protected int serviceId;
	protected String serviceName;
	protected String price;
	/**
	 * Holds "1" when the service is collected and "0" otherwise; initData sets it from the
	 * server's isCollect value.
	 */
	protected String collectFlag = "0";
	/**
	 * Both fragments are tracked so hideFragments and showFragment can hide, show or lazily create
	 * them; the comment fragment stays null until tab 1 is first shown.
	 */
	private ServiceDetailFragment detailFragment;
	private ServiceCommentFragment commentFragment;

	private Intent intent;
	AppSettings appointment;
	OrderInfo orderData;

	/**
	 * Sends the same uid, target, type, city and appcode set as CollectByWeb, with serviceId as
	 * the target and type fixed at 3, but to the cancel endpoint; this activity is passed to both
	 * callbacks.
	 */
	public void CancleCollectByWeb() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", AppConfig.getUserId(context));
		params.put("target_id", serviceId);
		params.put("type", 3);
		params.put("city", AppConfig.getCity(context));
		params.put("appcode", AppConfig.appCode);
		new HttpClient().request(
				context,
				HttpClient.POST,
				"http://api.service.example/index.php/v1.1.7/User/collectioncancle",
				params, new CancelCollectCallback(this),
				new CancelCollectErrorCallback(this));
	}

	public void CollectByWeb() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", AppConfig.getUserId(context));
		params.put("target_id", serviceId);
		params.put("type", 3);
		params.put("city", AppConfig.getCity(context));
		params.put("appcode", AppConfig.appCode);
		new HttpClient().request(context, HttpClient.POST,
				"http://api.service.example/index.php/v1.1.7/User/collection", params,
				new CollectCallback(this), new CollectErrorCallback(this));
	}

	/**
	 * The caller supplies the parameter map, normally built by initParmas; the success and error
	 * callbacks both receive this activity.
	 */
	public void getProDtlByWeb(Map<String, Object> params) {
		new HttpClient().request(context, HttpClient.POST,
				"http://api.service.example/index.php/v1.1.7/Services/pdetail", params,
				new ProDetailCallback(this), new ProDetailErrorCallback(this));
	}

	/**
	 * Hides whichever fragments exist, so that showFragment can then reveal exactly one; a
	 * fragment still null is skipped.
	 */
	public void hideFragments(FragmentTransaction transaction) {
		if (detailFragment != null) {
			transaction.hide(detailFragment);
		}
		if (commentFragment != null) {
			transaction.hide(commentFragment);
		}
	}

	@SuppressLint("NewApi")
	public void initBarView() {
		titleBar = new DetailBarView(context);
		titleBar.setBackgroundResource(R.drawable.bottom_line_e1e1e1);
		// The bar background starts fully transparent, so the cover image shows through under the
		// icons.
		titleBar.getBackground().setAlpha(0);
		titleBar.initView(R.drawable.icon_dtl_arrow_left_white, "", 0,
				DensityUtil.px2sp(36), R.drawable.icon_dtl_shape_white,
				R.drawable.icon_dtl_uncollent_white);
		android.widget.FrameLayout.LayoutParams dtlTBLP = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		// Added after the scroll view, so the FrameLayout draws the bar on top of the scrolling
		// content.
		rootLayout.addView(titleBar, dtlTBLP);
		titleBar.setOnLeftClickListener(new LeftClickListener(this));
		titleBar.setOnRightClickListener(new RightClickListener(this));
	}

	public void initBaseView() {
		baseView = new BaseInfoView(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentContainer.addView(baseView, param);
	}

	public void initBtSend() {
		LinearLayout temLL = new LinearLayout(context);
		temLL.setGravity(Gravity.CENTER);
		temLL.setBackgroundResource(R.drawable.bg_home_tab);
		// Gravity.BOTTOM pins the 49 dp bar to the bottom of rootLayout. The scroll view reserves
		// 48 dp there through its bottom margin.
		FrameLayout.LayoutParams tempLP = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(49),
				Gravity.BOTTOM);
		temLL.setLayoutParams(tempLP);
		StyledTextView sendBT = new StyledTextView(context);
		sendBT.setText("马上预约");
		sendBT.setGravity(Gravity.CENTER);
		sendBT.setBackgroundResource(R.drawable.bg_f04877_full);
		sendBT.setTextColor(Color.WHITE);
		sendBT.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams sendBTlp = new LinearLayout.LayoutParams(
				DensityUtil.dip2px1(270), DensityUtil.dip2px(34));
		temLL.addView(sendBT, sendBTlp);
		sendBT.setOnClickListener(new BookClickListener(this));
		// Passing tempLP again here is redundant with setLayoutParams above, but it keeps the
		// bottom gravity.
		rootLayout.addView(temLL, tempLP);
	}

	public void initContentView() {
		contentLayout = new FrameLayout(context);
		// FragmentTransaction.add targets a container by view id, so this frame needs a fixed id;
		// initFragment and showFragment both add into it.
		contentLayout.setId(9001);
		// The height is the screen height minus the status bar minus 136 dp. For example, with a
		// 1920-pixel screen, a 75-pixel status bar and 408 pixels for the 136 dp, the frame is
		// 1920 - 75 - 408 = 1437 pixels tall.
		LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.getHeight(context)
						- DensityUtil.getStatusHeight(this)
						- DensityUtil.dip2px(136));
		contentContainer.addView(contentLayout, containerLP);
	}

	public void initData(Map<String, Object> data) {
		Log.i("info", data.toString());
		// Concatenating with "" turns a missing key into the string "null" rather than a null
		// reference; price and commentTotal behave the same way.
		this.serviceName = data.get("serviceName") + "";
		this.price = data.get("price") + "";
		// orderData is created once and reused, so later calls overwrite its map instead of making
		// a new OrderInfo.
		if (orderData == null) {
			orderData = new OrderInfo();
		}
		tabsView.setCommentTotal(data.get("commentTotal") + "", 1);

		Map<String, Object> temDtl = new HashMap<String, Object>();
		temDtl.put("packageName", serviceName);
		temDtl.put("serviceId", serviceId);
		temDtl.put("price", price);
		// The unchecked cast makes no check when the value is stored; a servicelist value that is
		// not a list fails only where the map is read.
		temDtl.put("list", (List<Map<String, Object>>) data.get("servicelist"));
		orderData.setMap(temDtl);

		// cover
		ImageLoader.getInstance().displayImage(data.get("imageUrl") + "",
				coverImage);
		// 收藏状态
		String temCollectFlag = data.get("isCollect") + "";
		// Only the exact string "1" counts as collected; any other value, including a missing key,
		// resets collectFlag to "0".
		if ("1".equals(temCollectFlag)) {
			collectFlag = "1";
			if (barAlpha == -1) {
				titleBar.setCollentImageView(R.drawable.icon_dtl_collented_white);
			} else {
				titleBar.setCollentImageView(R.drawable.icon_dtl_collented);
			}
		} else {
			collectFlag = "0";
			if (barAlpha == -1) {
				titleBar.setCollentImageView(R.drawable.icon_dtl_uncollent_white);
			} else {
				titleBar.setCollentImageView(R.drawable.icon_dtl_uncollent_red);
			}
		}
		baseView.initData(data);
		// fragment
		if (detailFragment != null) {
			detailFragment.initData(data);
		}
	}

	public Map<String, Object> initParmas() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", AppConfig.getUserId(context));
		// Each id is sent only when positive, so the -1 defaults from missing intent extras (and
		// the initial 0) are left out of the request.
		if (beautyId > 0) {
			param.put("bp_id", beautyId);
		}
		if (serviceId > 0) {
			param.put("service_id", serviceId);
		}
		if (packageId > 0) {
			param.put("upackage_id", packageId);
		}
		param.put("city", AppConfig.getCity(context));
		param.put("appcode", AppConfig.appCode);
		// The request time is in whole seconds; for example, 1700000000123 ms becomes 1700000000.
		param.put("requesttime", System.currentTimeMillis() / 1000);
		return param;
	}

	public void initScrollView() {
		// Builds rootLayout on demand, so this method also works if called before initViewGroup.
		if (rootLayout == null) {
			initViewGroup();
		}
		scrollView = new MyMainScrollView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(48));
		rootLayout.addView(scrollView, layoutParams);

		contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		// Making the column focusable in touch mode lets it take focus first when the screen
		// opens.
		contentContainer.setFocusable(true);
		contentContainer.setFocusableInTouchMode(true);
		FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.addView(contentContainer, contentLP);

		coverImage = new ImageView(context);
		coverImage.setImageResource(R.drawable.icon_empty);
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams ivLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(270));
		contentContainer.addView(coverImage, ivLP);

		scrollView.setOnScrollListener(new ScrollListener(this));
	}

	public void initTabs() {
		List<String> tabs = new ArrayList<String>();
		tabs.add("服务详情");
		tabs.add("顾客评论");
		tabsView = new PagerTabsView(context);
		tabsView.initView(tabs);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		layoutParams.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		tabsView.setOnCheckedChangeListener(new TabCheckedListener(this));
		contentContainer.addView(tabsView, layoutParams);
	}

	public void initViewGroup() {
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		LayoutParams layoutParams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, layoutParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which initViewGroup calls; the order relative to
		// super.onCreate follows the same rule.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = BasePackActivity.this;
		intent = getIntent();
		appointment = (AppSettings) intent.getSerializableExtra("appo");
		if (appointment != null) {
			serviceId = appointment.getServiceId();
			beautyId = appointment.getBeautyId();
			packageId = appointment.getUpackageId();
		} else {
			// Without the AppSettings extra, each id falls back to -1 when its int extra is
			// absent.
			beautyId = intent.getIntExtra("bpId", -1);
			serviceId = intent.getIntExtra("serviceId", -1);
			packageId = intent.getIntExtra("upackageId", -1);
		}
		// The order matters. rootLayout must exist before the scroll view and the bars,
		// contentContainer before the base view, tabs and content frame, and the content frame
		// with its id before initFragment adds into it.
		initViewGroup();
		initScrollView();
		initBarView();
		initBaseView();
		initTabs();
		initContentView();
		initFragment();
		initBtSend();
	}

	private void initFragment() {
		detailFragment = new ServiceDetailFragment();
		// The detail fragment receives the outer scroll view so it can work with the shared scroll
		// container.
		detailFragment.setMyMainScrollView(scrollView);
		// Tagged "0", matching the tab index that showFragment uses for this fragment.
		getSupportFragmentManager().beginTransaction()
				.add(contentLayout.getId(), detailFragment, "0").commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the details and collect state are fetched
		// again whenever the screen returns to the foreground.
		getProDtlByWeb(initParmas());
	}

	public void showFragment(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		hideFragments(transaction);
		// An index other than 0 or 1 leaves both fragments hidden and adds nothing.
		switch (index) {
		case 0:
			if (detailFragment != null) {
				transaction.show(detailFragment);
			} else {
				detailFragment = new ServiceDetailFragment();
				transaction.add(contentLayout.getId(), detailFragment, "0");
			}
			break;
		case 1:
			if (commentFragment != null) {
				transaction.show(commentFragment);
			} else {
				// Created on the first switch to tab 1 only; later switches just show the existing
				// instance.
				commentFragment = new ServiceCommentFragment(serviceId);
				commentFragment.setMyMainScrollView(scrollView);
				transaction.add(contentLayout.getId(), commentFragment);
			}
			break;
		}
		// Unlike commit, this does not throw if the activity state has already been saved; the
		// change may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}
}
