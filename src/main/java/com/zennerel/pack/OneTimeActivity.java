/*
 * Shows the detail page for one service: a scroll view with a header image, base info, a two-tab
 * strip and a fragment container. A title bar sits over it and turns opaque as the header scrolls
 * away, and a bar is fixed at the bottom. onCreate reads the ids from the launching intent, builds
 * the views in a fixed order and adds the detail fragment. Every onResume posts the ids to the
 * detail endpoint, converts the JSON reply into nested Maps and Lists, and initData pushes that
 * map into the header, base view, tabs and detail fragment. The title-bar button, the scroll
 * listener and both collect requests share collectState and headerAlpha to pick their icons.
 */
package com.zennerel.pack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.fragment.ServiceDetailFragment;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.model.OrderInfo;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.MyMainScrollView.OnScrollListener;
import com.zennerel.library.view.PagerTabsView;
import com.zennerel.library.view.PagerTabsView.OnCheckedChangeListener;
import com.zennerel.pack.view.BaseInfoView;
import com.zennerel.widget.DetailBarView;
import com.zennerel.widget.StyledTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 手工一次性项目预约
 * 
 */
public class OneTimeActivity extends FragmentActivity {
	protected Context context; // 上下文
	protected MyMainScrollView scrollView; // 最外层滚动控件
	protected FrameLayout rootLayout;
	private FrameLayout contentLayout;
	protected LinearLayout scrollContent;
	protected DetailBarView barView; // 自定义标题栏
	protected BaseInfoView baseView;
	protected PagerTabsView tabs; 
	protected ImageView headerImage; // 头部图片
	/**
	 * Works as a two-state flag rather than a real alpha. -1 means the bar is transparent over the
	 * header image and uses white icons, and 1 means it is opaque and uses coloured icons.
	 * initData and the collect callbacks read it to pick matching icons.
	 */
	protected float headerAlpha = -1f; // 头部图片透明度
	/**
	 * Holds the server's "isCollect" value as a string. Only "1" counts as collected, and any
	 * other value is treated as not collected.
	 */
	protected String collectState = "0"; // 默认为未收藏 1：收藏 0：未收藏
	protected int beautyId = 0; // 美容院id
	protected int serviceId; // 服务ID
	protected int upackageId = 0;
	protected int packageIndex = 0;
	protected String packageName;
	protected int beauticianId = 0;    
	protected String price;
	protected String btcName;       
    private ServiceDetailFragment detailFragment;
    private ServiceCommentFragment commentFragment;
    AppSettings appointment;
    private Intent intent;      
    OrderInfo orderInfo;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs before
		// setContentView in initViewGroup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		intent = getIntent();
		// A serialized AppSettings under "appo" takes precedence. Otherwise each id comes from its
		// own extra, with -1 when absent. initParmas drops ids that are not positive, so a missing
		// extra leaves that key out of the request instead of sending -1.
		appointment=(AppSettings) intent.getSerializableExtra("appo");
		if(appointment!=null){
			serviceId=appointment.getServiceId();
			beautyId=appointment.getBeautyId();
			upackageId=appointment.getUpackageId();
			beauticianId=appointment.getBeauticianId();
			btcName=appointment.getBtcName();
		}else{
			beautyId = intent.getIntExtra("bpId", -1);
			serviceId = intent.getIntExtra("serviceId", -1);
			upackageId = intent.getIntExtra("upackageId", -1);
			beauticianId = intent.getIntExtra("beauticianId", -1);
			btcName = intent.getStringExtra("btcName");
		}

		// Order matters. rootLayout must exist before the scroll view and bar are added to it, and
		// scrollContent must exist before the base view, tabs and container. The container's id
		// must be set before initFragment adds into it. Views added to rootLayout later draw on
		// top, so the title bar and bottom bar overlay the scroll view.
		initViewGroup();
		initScrollView();
		initBarView();
		initBaseView();
		initTabs();
		initContentView();
		initFragment();
		initBtSend();  //下栏马上预约
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the detail data and the collect state are fetched
		// and redrawn each time, not only at launch.
		super.onResume();
		// 获取服务详情
		getProDtlByWeb(initParmas());
	}

	/** 添加根布局 **/
	public void initViewGroup() {
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, layoutParams);
	}

	/** 添加滚动布局 **/
	public void initScrollView() {
		// Builds the root first if this runs before initViewGroup, because the scroll view is
		// attached to rootLayout.
		if (null == rootLayout) {
			initViewGroup();
		}
		// 滚动View
		scrollView = new MyMainScrollView(context);
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The bottom margin keeps the end of the scrolled content out from under the bar that
		// initBtSend pins to the bottom.
		scrollParams.setMargins(0, 0, 0, DensityUtil.dip2px(48));
		rootLayout.addView(scrollView, scrollParams);

		// 滚动View的内容
		scrollContent = new LinearLayout(context);
		scrollContent.setOrientation(LinearLayout.VERTICAL);
		scrollContent.setFocusable(true);
		scrollContent.setFocusableInTouchMode(true);
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		scrollView.addView(scrollContent, contentParams);

		// 添加内容
		headerImage = new ImageView(context);
		headerImage.setImageResource(R.drawable.icon_empty); // 默认图片
		headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(270));
		scrollContent.addView(headerImage, iconParams);

		// 滚动监听
		scrollView.setOnScrollListener(new OnScrollListener() {

			// The bar switches once the header has scrolled up by its height minus the bar's 48dp,
			// that is, when the image's bottom edge reaches the bar. With a 270dp header this
			// happens at y >= 222dp, in pixels. barView is created after this listener is set, but
			// scroll events only arrive after onCreate has finished.
			public void onScroll(int y) {
				// 获取头部图片高度
				int iconHeight = headerImage.getMeasuredHeight();

				// 标题栏高度
				float height = DensityUtil.dip2px(48);
				if (y >= iconHeight - height) {
					// This check makes each branch run once per crossing, instead of resetting
					// drawables on every scroll event.
					if (headerAlpha != 1) {
						barView.setLeftImageView(R.drawable.icon_dtl_arrow_left);
						if ("1".equals(collectState)) {
							barView.setCollentImageView(R.drawable.icon_dtl_collented);
						} else {
							barView.setCollentImageView(R.drawable.icon_dtl_uncollent_red);
						}
						headerAlpha = 1;
						barView.getBackground().setAlpha(255);
					}
				} else {
					if (headerAlpha != -1.0f) {
						// 透明度
						headerAlpha = -1;
						barView.setLeftImageView(R.drawable.icon_dtl_arrow_left_white);
						if ("1".equals(collectState)) {
							barView.setCollentImageView(R.drawable.icon_dtl_collented_white);
						} else {
							barView.setCollentImageView(R.drawable.icon_dtl_uncollent_white);
						}
						barView.getBackground().setAlpha(0);
					}

				}
			}

		});
	}

	/** 添加自定义标题栏 **/
	@SuppressLint("NewApi")
	public void initBarView() {
		barView = new DetailBarView(context); // 自定义标题栏
		barView.setBackgroundResource(R.drawable.bottom_line_e1e1e1);

		// Starts transparent to match the initial headerAlpha of -1, while the header image shows
		// behind the bar.
		barView.getBackground().setAlpha(0); // 设置标题栏背景透明

		// 设置标题栏左侧图片、标题、右侧图片
		barView.initView(R.drawable.icon_dtl_arrow_left_white, "",
				0, DensityUtil.px2sp(36),
				R.drawable.icon_dtl_shape_white,
				R.drawable.icon_dtl_uncollent_white);
		// 添加到rootview
		FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		rootLayout.addView(barView, barParams);

		// 标题栏左侧点击监听
		barView.setOnLeftClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击退出页面
				finish();

			}
		});

		// 标题栏右侧点击监听
		barView.setOnRightClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断收藏状态
				if ("1".equals(collectState)) {
					// 已收藏 取消收藏
					CancleCollectByWeb();
				} else {
					// 未收藏 收藏
					CollectByWeb();
				}

			}
		});

	}

	/** 添加基础布局 **/
	public void initBaseView() {
		baseView = new BaseInfoView(context);
		LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollContent.addView(baseView, baseParams);
		
	}

	/** 添加详情页tab **/
	public void initTabs() {
		
		List<String> tv = new ArrayList<String>();
		tv.add("服务详情");
		tv.add("顾客评论");
		tabs = new PagerTabsView(context);
		tabs.initView(tv);
		LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		tabParams.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		tabs.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onChecked(View v, int checkedId) {
				showFragment(checkedId);
			}
		});
		scrollContent.addView(tabs, tabParams);
	}

	/** 添加内容布局 **/
	public void initContentView() {
		contentLayout = new FrameLayout(context);
		// Fragment transactions address their container by view id, and both initFragment and
		// showFragment add into this id.
		contentLayout.setId(9001);
		contentLayout.setBackgroundColor(Color.WHITE);
		// Fills the height left under the fixed parts. For example, a 1920px screen with a 72px
		// status bar at density 3 (136dp = 408px) gives 1920 - 72 - 408 = 1440px.
		int contentHeight = DensityUtil.getHeight(context)
				- DensityUtil.getStatusHeight(OneTimeActivity.this) - DensityUtil.dip2px(136);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
		scrollContent.addView(contentLayout, contentParams);
	}

	/** 添加默认的详情Fragment **/
	private void initFragment() {
		// 重建时沿用恢复的详情Fragment，没有时才新建
		detailFragment = (ServiceDetailFragment) getSupportFragmentManager().findFragmentByTag("0");
		if (detailFragment == null) {
			detailFragment = new ServiceDetailFragment();
			getSupportFragmentManager().beginTransaction().add(contentLayout.getId(), detailFragment, "0").commit();
		}
		// Set on both the restored and the newly created fragment, so either one gets the outer
		// scroll view.
		detailFragment.setMyMainScrollView(scrollView);
	}
	
	/** 显示Fragment **/
	public void showFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager(); 
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		switch (index) {
			case 0:
				if (null != detailFragment) {
					fragmentTransaction.show(detailFragment);
				} else {
					detailFragment = new ServiceDetailFragment();
					fragmentTransaction.add(contentLayout.getId(), detailFragment, "0");
				}
				break;
			case 1:
				if (null != commentFragment) {
					fragmentTransaction.show(commentFragment);
				} else {
					// Created lazily with the serviceId read in onCreate. It is added without a
					// tag.
					commentFragment = new ServiceCommentFragment(serviceId);
					commentFragment.setMyMainScrollView(this.scrollView);
					fragmentTransaction.add(contentLayout.getId(), commentFragment);
				}
				break;
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	/** 隐藏Fragment **/
	public void hideFragments(FragmentTransaction fragmentTransaction) {
		if (null != detailFragment) {
			fragmentTransaction.hide(detailFragment);
		}
		if (null != commentFragment) {
			fragmentTransaction.hide(commentFragment);
		}
	}

	/** 获取服务详情 Web请求 **/
	public Map initParmas(){
		// Builds the detail request body. "requesttime" is epoch time in whole seconds: for
		// example, 5999 ms becomes 5.
		Map param = new HashMap();
		param.put("uid", AppConfig.getUserId(context));
		if (beautyId > 0)
			param.put("bp_id", beautyId);
		if (serviceId > 0) {
			param.put("service_id", serviceId);
		}
		param.put("city", AppConfig.getCity(context));
		param.put("appcode", AppConfig.appCode);
		param.put("requesttime", System.currentTimeMillis()/1000);
		return param;
	}
	
	/**
	 * A reply with result 1 has its "info" object converted and passed to initData. Any other
	 * result shows the server's msg, and a malformed reply is only logged. Every Volley error, not
	 * only a timeout, shows the same timeout toast.
	 */
	public void getProDtlByWeb(Map params) {
		new HttpClient().request(context, HttpClient.POST, "http://api.service.example/index.php/v1.1.7/Services/sdetail",
				params, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						// 判断请求成功或失败
						try {
							int result = response.getInt("result");
							String msg = response.getString("msg");
							if (result == 1) {

								JSONObject info = response.getJSONObject("info");

								// Json 管理数据
								Map map = (Map) jsonToObject(info);

								// 详细信息
								initData(map);

							} else {
								Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						Toast.makeText(context, "网络请求超时!", Toast.LENGTH_SHORT).show();

					}
				});
	}

	/** 将JSON数据转换为Map和List **/
	private static Object jsonToObject(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map map = new HashMap();
			Iterator keys = object.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, jsonToObject(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(jsonToObject(array.get(i)));
			}
			return list;
		}
		return value;
	}

	public void initData(Map map) {
		List servicelist;
		// Values are read with +"", so a missing key or JSONObject.NULL yields the string "null"
		// rather than throwing.
		packageName = map.get("serviceName")+"";
		price = map.get("price")+"";
		// Created once and reused; each reply replaces its map.
		if(orderInfo==null){
			orderInfo=new OrderInfo();
		}
		tabs.setCommentTotal(map.get("commentTotal")+"",1);
		Map<String,Object> mp=new HashMap<String,Object>();
		mp.put("packageName", packageName);
		mp.put("serviceId", serviceId);
		mp.put("price", price);
		// mp's "list" is the same List object as servicelist, so the entry appended below also
		// appears there. When "servicelist" is absent, the new empty list gets the entry but mp's
		// "list" stays null.
		mp.put("list", ((List) map.get("servicelist")));
		servicelist = (List)map.get("servicelist");
		// For a non-package service ("isPackage" is "N"), an entry built from the service's own
		// image, time, name and price is appended. Each reply is parsed into a fresh map, so
		// repeated resumes do not stack entries.
		if("N".equals(map.get("isPackage")+"")){
			List cates;
			if(servicelist==null){
				cates = new ArrayList();	
			}else{
				cates =servicelist;
			}
			Map pt = new HashMap(); 
			pt.put("imageUrl", map.get("imageUrl")+"");
			pt.put("serviceTime", map.get("serviceTime")+"");
			pt.put("serviceName", map.get("serviceName")+"");
			pt.put("price", map.get("price")+"");
			cates.add(pt);
		}
		orderInfo.setMap(mp);
		
		// 头部图片
		ImageLoader.getInstance().displayImage(map.get("imageUrl") + "",headerImage);

		// 判断是否已收藏
		if ("1".equals(map.get("isCollect")+"")) {
			collectState = "1";
			if(headerAlpha == -1) {
				
				barView.setCollentImageView(R.drawable.icon_dtl_collented_white);
			} else {
				
				barView.setCollentImageView(R.drawable.icon_dtl_collented);
			}
		} else {
			collectState = "0";
			if(headerAlpha == -1) {
				
				barView.setCollentImageView(R.drawable.icon_dtl_uncollent_white);
			} else {
				barView.setCollentImageView(R.drawable.icon_dtl_uncollent_red);
			}
		}
		
		
		// 基础信息
		baseView.initData(map);
		
		// The base view and tabs are always built in onCreate before any request is sent, so only
		// the fragment is checked.
		if (null != detailFragment)
			detailFragment.initData(map);
	}

	/** 取消收藏请求 **/
	public void CancleCollectByWeb() {
		Map param = new HashMap();
		param.put("uid", AppConfig.getUserId(context));
		param.put("target_id", serviceId);
		param.put("type", 3);
		param.put("city", AppConfig.getCity(context));
		param.put("appcode", AppConfig.appCode);

		new HttpClient().request(context, HttpClient.POST, "http://api.service.example/index.php/v1.1.7/User/collectioncancle",
				param, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						// 判断请求成功或失败
						try {
							int result = response.getInt("result");
							String msg = response.getString("msg");
							if (result == 1) {
								// 取消收藏成功
								collectState = "0";
								if(headerAlpha == -1) {
									
									barView.setCollentImageView(R.drawable.icon_dtl_uncollent_white);
								} else {
									barView.setCollentImageView(R.drawable.icon_dtl_uncollent_red);
								}
								Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show();
							} else {

								Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						Toast.makeText(context, "网络请求超时!", Toast.LENGTH_SHORT).show();

					}
				});
	}

	/** 收藏请求 **/
	public void CollectByWeb() {
		Map param = new HashMap();
		param.put("uid", AppConfig.getUserId(context));
		param.put("target_id", serviceId); 
		param.put("type", 3);
		param.put("city", AppConfig.getCity(context));
		param.put("appcode", AppConfig.appCode);

		new HttpClient().request(context, HttpClient.POST, "http://api.service.example/index.php/v1.1.7/User/collection", param,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						// 判断请求成功或失败
						try {
							int result = response.getInt("result");
							String msg = response.getString("msg");
							if (result == 1) {
								// 收藏成功
								collectState = "1";
								if(headerAlpha == -1) {
									
									barView.setCollentImageView(R.drawable.icon_dtl_collented_white);
								} else {
									barView.setCollentImageView(R.drawable.icon_dtl_collented);
								}
								Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
							} else {
								
								Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						Toast.makeText(context, "网络请求超时!", Toast.LENGTH_SHORT).show();

					}
				});
	}
	
	/***
	 * 下方立即预约
	 */
	public void initBtSend(){
		// Pins a 49dp bar with a centred button to the bottom of rootLayout. It is added last, so
		// it draws above the scroll view, and tapping the button closes this screen.
		LinearLayout view = new LinearLayout(context);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundResource(R.drawable.bg_home_tab);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(49), Gravity.BOTTOM);
		view.setLayoutParams(flp);
		StyledTextView buy = new StyledTextView(context);
		buy.setText("马上预约");
		buy.setGravity(Gravity.CENTER);
		buy.setBackgroundResource(R.drawable.bg_f04877_full);
		buy.setTextColor(Color.WHITE);
		buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DensityUtil.dip2px1(270), DensityUtil.dip2px(34));
		view.addView(buy, lp);

		buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rootLayout.addView(view, flp);
	}
}
