/*
 * Shows a paged two-column list of beauticians, and for each one a bottom popup with a time picker
 * for choosing an appointment slot. onCreate reads the service length, day offset, earlier checked
 * time and appointment settings from the launching intent. It then builds a FrameLayout holding an
 * empty view and an AutoListView, and binds a BeauticianAdapter to the shared beauticians list.
 * onResume sends the first request once; refresh resets pageIndex to 0 and load-more increments
 * it, and both go through getCosmetologsByWeb, whose response and error listeners receive this
 * activity. checkServiceTime builds the popup on first use and toggles it on later calls.
 */
package com.zennerel.appoion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zennerel.android.R;
import com.zennerel.appoion.adapter.BeauticianAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.library.view.AutoListView.OnLoadListener;
import com.zennerel.library.view.AutoListView.OnRefreshListener;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.EmptyView;
import com.zennerel.library.widget.time.ServiceTimeView;
import com.zennerel.tools.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class A2_AppoiCosActivity extends BaseActivity implements OnLoadListener, OnRefreshListener{
	private FrameLayout contentLayout;
	private ServiceTimeView timeView;
	BeauticianAdapter adapter;
	AutoListView listView;
	Intent intent;
	EmptyView emptyView;
	/**
	 * The same instance goes to every BeauticianAdapter created here and is cleared in place on
	 * refresh; after onCreate it is never reassigned.
	 */
	List beauticians=null;
	private String checkedTime;
	/**
	 * Page length handed to the AutoListView in initListView and again in initData; requests do
	 * not send it, since initParams only puts pages, appcode and bp_id.
	 */
	int pageSize=16;
	private int serviceTime;
	/**
	 * Days from today, from the intent's index extra; it is formatted as yyyy-MM-dd for
	 * select_time and also passed to the time view.
	 */
	private int dayOffset;
	private ComTextView titleText;
	private ImageView clearIcon; 
	/**
	 * Request map for the time view; it is created once with the popup, and later opens overwrite
	 * only beautician_id and select_time.
	 */
	private Map params;
	AppSettings appoInfo;
	/****
	 * 弹出或关闭美容师服务时间的选择窗口
	 * @param position 美容师在列表中的位置
	 */
	public void checkServiceTime(int position){
		// The first call builds the popup and shows it under the title bar. Later calls dismiss it
		// if it is showing; otherwise they refresh the params, title and service time and show it
		// again.
		if (popupWindow==null) {
			LinearLayout rootLayout=new LinearLayout(context);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			//颜色区域
			View colorView=new View(context);
			colorView.setBackgroundColor(Color.BLACK);
			// Alpha 55 of 255 gives a light tint over the area above the picker.
			colorView.getBackground().setAlpha(55);
			// Zero height with weight 1 lets this tinted area take all height left over by the
			// header, line and picker, which pushes them to the bottom.
			rootLayout.addView(colorView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			
			FrameLayout groupLayout=new FrameLayout(context);
			groupLayout.setBackgroundColor(Color.WHITE);
			rootLayout.addView(groupLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(30f)));
			
			clearIcon=new ImageView(context);
			clearIcon.setImageResource(R.drawable.abc_ic_clear_search_api_disabled_holo_light); 
			FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(DensityUtil.dip2px(30f), DensityUtil.dip2px(30f));
			lp.setMargins(DensityUtil.dip2px(12f), 0, 0, 0); 
			groupLayout.addView(clearIcon,lp);
			
			titleText=new ComTextView(context);
			titleText.setTextColor(Color.parseColor("#333333"));
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(24f));
			FrameLayout.LayoutParams tlp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			groupLayout.addView(titleText,tlp);
			
			View lineView=new View(context);
			lineView.setBackgroundColor(Color.parseColor("#F7AD58"));
			rootLayout.addView(lineView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(2f)));
			
			timeView=new ServiceTimeView(context);
			timeView.setBackgroundColor(Color.WHITE);
			titleText.setText(((Map) beauticians.get(selectedIndex)).get("beautiName")+"");
			timeView.setServiceTime(serviceTime);
			timeView.setMinimumHeight(DensityUtil.dip2px(300f));
			LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rootLayout.addView(timeView,lp1);
			
			// Full screen and focusable, so taps outside the header and picker land on the tinted
			// view, which has a close listener.
			popupWindow=new PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);   
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
			popupWindow.showAsDropDown(titleBar);
			
			// The tinted area and the clear icon share the same kind of listener.
			colorView.setOnClickListener(new PopupCloseClickListener(this));
			timeView.setOnCheckTimeLinstener(new PopupTimeCheckListener(this));
			clearIcon.setOnClickListener(new PopupCloseClickListener(this));
			params=new HashMap(); 
			// bp_id is set only here, from AppConfig, and is kept on later opens.
			params.put("bp_id", AppConfig.getBeautyId(context));
		    params.put("beautician_id", ((Map) beauticians.get(position)).get("id"));
		    params.put("select_time", DateUtil.getData(dayOffset, "yyyy-MM-dd"));
		    timeView.setParams(params,checkedTime,dayOffset);
		}else{
			// A tap while the popup is shown acts as a toggle and closes it without touching the
			// params.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}else{
				params.put("beautician_id", ((Map) beauticians.get(position)).get("id"));
			    params.put("select_time", DateUtil.getData(dayOffset, "yyyy-MM-dd"));
			    titleText.setText(((Map) beauticians.get(selectedIndex)).get("beautiName")+"");
			    timeView.setParams(params,checkedTime,dayOffset);
			    timeView.setServiceTime(serviceTime);
			    popupWindow.showAsDropDown(titleBar);
			}
		}
		
	}
	
	
	int selectedIndex=-1;
	/**
	 * Creates the adapter if none exists; otherwise it reapplies the checked beautician and
	 * appointment date from appoInfo and redraws. Either way, Size is then given to the list as
	 * the result size.
	 */
	public void initData(int Size){
		if(adapter==null){
		  adapter=new BeauticianAdapter(listView, context, beauticians);
		  adapter.setChecked(appoInfo.getBeauticianId(),appoInfo.getAppoData());
		  listView.setAdapter(adapter);
		  adapter.setOnAdapterClickListener(new BeauticianListClickListener(this));
		}else{
			adapter.setChecked(appoInfo.getBeauticianId(),appoInfo.getAppoData());
			adapter.notifyDataSetChanged();
		}
		listView.setPageSize(pageSize);
		listView.setResultSize(Size);
	}
	/**
	 * Makes onResume fetch page 0 only on the first resume; onCreate sets it again, so a recreated
	 * activity fetches once more.
	 */
	private boolean firstLoad=true;
	public void initListView(){
//////////////EmptyView//////////////////////		
		emptyView=new EmptyView(context);
		FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The empty view is added before the list, so the list draws above it in the FrameLayout
		// while using it as its empty view.
		contentLayout.addView(emptyView,layoutParams);
//////////////AutoListView//////////////////
		listView=new AutoListView(context);
		listView.setEmptyView(emptyView);
		listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		listView.setDivider(new ColorDrawable(0XFFF0F0F4));
		listView.setDividerHeight(DensityUtil.dip2px1(12f));
		listView.setPageSize(pageSize);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Two beauticians per row.
		listView.setColuNum(2);
		listView.setOnLoadListener(this); 
		listView.setOnRefreshListener(this);
		FrameLayout.LayoutParams layoutParam= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(listView,layoutParam);
		// The adapter exists from here on, so initData normally takes its notify branch.
		adapter=new BeauticianAdapter(listView, context, beauticians);
		adapter.setChecked(appoInfo.getBeauticianId(),appoInfo.getAppoData());
		listView.setAdapter(adapter);
		adapter.setOnAdapterClickListener(new BeauticianListClickListener(this));
		emptyView.setOnBtnClicklistener(new CosReloadClickListener(this));
	}
	/********
	 * 计数从0开始，0代表第一页
	 */
	private int pageIndex=0;
	
	public void initViewGroup(){
		contentLayout=new FrameLayout(context);
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(contentLayout, lp);
	}
	/*****
	 * 获取美容师列表
	 * @param params   请求参数
	 * @param tag   请求标记 1表示刷新,2表示加载
	 */
	public void getCosmetologsByWeb(Map params,final int tag){
		// Tag 1 empties the list and redraws before the request, so old rows vanish while the
		// empty view shows loading. Tag 2 leaves the rows in place; the tag also goes to the
		// response listener.
		if(tag==1){
			beauticians.clear();
			adapter.notifyDataSetChanged();
			emptyView.showLoading();
		}
		new HttpClient().request(HttpClient.POST, "http://api.appoint.example/index.php/v1.1.7/Beautician/blist", params,
				new BeauticianListResponseListener(this, tag), new BeauticianListErrorListener(this));
	}
	
	//初始化请求参数
	public Map initParams(int pageIndex){
		// A new map per call; bp_id comes from the intent's appointment settings, not from
		// AppConfig as in the popup params.
		Map params=new HashMap();
		params.put("pages", pageIndex);
		params.put("appcode", AppConfig.appCode);
		params.put("bp_id", appoInfo.getBeautyId());
		return params;
	}
	/**
	 * Null until the first checkServiceTime call, which is how that method knows to build it.
	 */
	PopupWindow popupWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("\u9884\u7ea6\u7f8e\u5bb9\u5e08", "");
	    intent=getIntent();
	    // Missing extras give 0 for serviceTime and index and null for checked_time.
	    serviceTime=intent.getIntExtra("serviceTime", 0);
	    dayOffset=intent.getIntExtra("index", 0);
	    checkedTime=intent.getStringExtra("checked_time");
	    appoInfo=(AppSettings) intent.getSerializableExtra("appoi");
	    // Created before initListView, which hands it to the adapter.
	    beauticians=new ArrayList();
	    initViewGroup();
	    initListView();
	    firstLoad=true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoad() {
		// Load-more requests the next page with tag 2, keeping current rows.
		pageIndex++;
		getCosmetologsByWeb(initParams(pageIndex), 2);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 with tag 1, clearing current rows.
		pageIndex=0;
		getCosmetologsByWeb(initParams(pageIndex), 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(firstLoad){
			getCosmetologsByWeb(initParams(0), 1);
			firstLoad=false;
		}
	}
}
