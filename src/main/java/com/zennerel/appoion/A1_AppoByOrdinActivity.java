/*
 * Builds a booking form inside the base activity's content layout: contact name and phone fields,
 * a service panel, a shop row, beautician and time rows, and a confirm button. Each row opens a
 * picker activity under its own request code, and onActivityResult writes the returned choice into
 * the shared AppSettings object appoi and the matching view; onRestart instead copies choices left
 * in MddApplication.appSettings. Choices must be made in order (service, then shop, then
 * beautician, then time), and changing an earlier one clears the later ones. initParams validates
 * the form into a request map that submitOder posts, and users without an id go through login
 * first.
 */
package com.zennerel.appoion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.android.R;
import com.zennerel.appoion.view.AppoiService;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.model.OrderInfo;
import com.zennerel.library.receive.FinishActivityReceive;
import com.zennerel.library.receive.FinishListener;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpHelper;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.order.activity.O1_OrderListActivity;
import com.zennerel.rq.activity.RQ1_LoginActivity;
import com.zennerel.widget.DividerView;
import com.zennerel.widget.IconTextView;
import com.zennerel.widget.StyledTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约入口
 */
public class A1_AppoByOrdinActivity extends BaseActivity2 implements View.OnClickListener,FinishListener {
	
	
	/**
	 * Preferences file "accInfo"; its "userName" and "phone" entries prefill the contact fields.
	 */
	private SharedPreferences accPrefs;
	private EditText user_name;
	private EditText phone;
	private Intent intent;
	/**
	 * May be null until a handler needs it; most handlers create an empty AppSettings on demand
	 * before reading it.
	 */
	AppSettings appoi;//进过当前界面后所输入的参数
	/**
	 * Defaults to 5 until the beautician picker returns "btcScores"; it is only forwarded to the
	 * time picker.
	 */
	private int btcScore = 5;//美容师评分
	/**
	 * Set only from a service-picker result's "serviceTime"; it stays 0 otherwise and is passed to
	 * both the beautician and time pickers.
	 */
	private int serviceTime;//服务时长
	private StyledTextView beautician;//预约信息文字显示
	StyledTextView time;
	StyledTextView comit;//提交按钮
	/**
	 * Created on the first checkServiceWay call and reused afterwards.
	 */
	PopupWindow popupWindow;//选择就诊方式
	private OrderInfo service;//预约项目
	/**
	 * Kept between the confirm click and the login result so that the same params can be sent once
	 * a user id exists.
	 */
	Map submitParams;// 提交订单所需数据
	private RelativeLayout shopInfo;
	private AppoiService as;
	
	/**
	 * Index returned by the beautician picker and sent back to both pickers as "index".
	 */
	private int position;
	
	/** 图片存放路径 */
	private String btcImageUrl = null;
	/**
	 * Sent as "stype"; the popup menu sets 1 for home visit and 2 for shop visit.
	 */
	private int stype=1;
	/**
	 * Read from the "type" extra with default 2 and handed to the service panel; onRestart forces
	 * values outside 1..2 back to 2.
	 */
	private int mode = 2;

	/** 请求码 */
	private final int timeRequestCode = 1;
	/**
	 * onActivityResult switches on these codes, so each must stay distinct.
	 */
	private final int beauticianRequestCode = 2;
	private final int serviceRequestCode = 3;
	private final int addressRequestCode = 4;
	private final int loginRequestCode = 5; 

	/**
	 * sdf gives the reserve_time value sent to the server; sdfChina gives the displayed text,
	 * whose part after the single space is HH:mm.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdfChina= new SimpleDateFormat(
			"yyyy年MM月dd HH:mm");
	/**
	 * Millisecond time from a picker's "time" extra; a missing extra gives 0, which formats as the
	 * epoch.
	 */
	private long timeMillis;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application's activity list.
		MddApplication.getInstance().addActivity(this);

		// A static listener, so a finish broadcast reaches onReceive and closes this screen.
		FinishActivityReceive.setFinishActivityReceiveListener(this);
		
		intent = getIntent();
		// appoi and service may both be null when the caller gives no extras.
		appoi = (AppSettings) intent.getSerializableExtra("appo");
		service = (OrderInfo) intent.getSerializableExtra("mapser");
		mode = intent.getIntExtra("type", 2);
		accPrefs = getSharedPreferences("accInfo", MODE_PRIVATE);
		titleBar.setOnRightClickListener(new RightClickListener(this));

		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);

		// Each init call appends to contentLayout, so this call order is the on-screen order;
		// initAppoServiceData needs as, so it must run after initAppoService.
		initLinkInfoView(activity);
		initAppoService();
		initAppoContent(activity);

		initBt(activity);
		if (service != null) {
			initAppoServiceData(service);
		}
		// Fills views from appoi, or creates an empty appoi when none was passed in.
		initView();
	}

	/**
	 * 添加客户资料
	 * @param context 
	 */
	public void initLinkInfoView(Context context) {
		// 添加容器
		if (null == contentLayout)
			initLayout(context);
		// 客户名称
		user_name = initEditItem("请输入联系名称", 10, getResources()
				.getDrawable(R.drawable.icon_appo_user), null, null, null);
		// Prefills from the saved account; an empty string when nothing is stored.
		user_name.setText(accPrefs.getString("userName", ""));
		// Caps typed input at 6 characters.
		user_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		contentLayout.addView(user_name);

		DividerView div = new DividerView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(div, params);

		// 就诊人手机
		phone = initEditItem("请输入手机号码", 0, getResources().getDrawable(
				R.drawable.icon_appo_phone), null, null, null);
		phone.setText(accPrefs.getString("phone", ""));
		// Caps input at 11 characters, the exact length initParams demands.
		phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		contentLayout.addView(phone);
	}
	
	public void initAppoService(){
		// The null guard keeps a second call from adding another panel.
		if(as==null){
			as = new AppoiService(activity);
			StyledTextView title =  as.getTitleView();
			// Id 1000 routes title clicks to case 1000 of onClick.
			title.setId(1000);
			as.setType(mode);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, DensityUtil.dip2px(10.0f), 0, 0);
			contentLayout.addView(as,layoutParams);
			
			// When locked, the title gets an arrow and a click listener; otherwise the service
			// cannot be changed from here.
			if(MddApplication.isLocked){
				as.serviceLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_appo_ser), null, getResources().getDrawable(R.drawable.arrow_right), null);
				title.setOnClickListener(this);
			}else{
				as.serviceLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_appo_ser), null,null, null);
				title.setOnClickListener(null);
			}
			
		}
	}

	/**
	 * 预约信息
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public void initAppoContent(Context context) {
		// initLinkInfoView builds the layout first when contentLayout is missing.
		if (null == contentLayout)
			initLinkInfoView(context);
		//页面参数设置
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(0, DensityUtil.dip2px(10), 0, 0);		
		LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		
		// initView and the address result read child 1 as the shop name and child 2 as the
		// address, so the row's child order must stay fixed.
		shopInfo = initDTextItem();
		shopInfo.setId(1003);
		shopInfo.setOnClickListener(this);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(68));
		llp.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		contentLayout.addView(shopInfo,llp);
		
		//分割线
		DividerView div = new DividerView(context);
		contentLayout.addView(div, lm);
		
		//美容师
		beautician= initTextItem("请选择美容师", 0,
				getResources().getDrawable(R.drawable.appo_btc), null, getResources().getDrawable(R.drawable.arrow_right),
				null);
		// Ids 1001 to 1003 select the matching case in onClick.
		beautician.setId(1001);
		beautician.setOnClickListener(this);
		contentLayout.addView(beautician);

		// 分割线
		DividerView div2 = new DividerView(context);
		contentLayout.addView(div2, lm);

		// 时间
		time = initTextItem("请选择服务时间", 0,
				getResources().getDrawable(R.drawable.appo_time), null, getResources().getDrawable(R.drawable.arrow_right),
				null);
		time.setId(1002);
		time.setOnClickListener(this);
		contentLayout.addView(time);

	}
	

	/**
	 * 初始化按钮
	 */
	public void initBt(final Context context) {

		comit = new StyledTextView(context);
		comit.setGravity(android.view.Gravity.CENTER);
		comit.setText("确定");
		comit.setBackgroundResource(R.drawable.bt_r40);
		comit.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(28));
		comit.setTextColor(Color.WHITE);
		
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.dip2px1(300),DensityUtil.dip2px(40));
		linearParams.setMargins(0, DensityUtil.dip2px(27), 0, DensityUtil.dip2px(27));
		contentLayout.addView(comit,linearParams );
		comit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitParams = initParams();

				if (submitParams!=null){
					// Disabled to block a second submit; it is enabled again in both Volley
					// listeners, or after a login result that leaves nothing to send.
					comit.setEnabled(false);
					if(AppConfig.getUserId(context)>0){
						submitOder(submitParams);
					}else{
						// 未登录时先登录，返回后再提交
						Intent loginIntent = new Intent(context,RQ1_LoginActivity.class);
						// The params built before login are kept in submitParams; the
						// loginRequestCode branch puts the new uid in and submits them.
						startActivityForResult(loginIntent, loginRequestCode);
					}
				}
			}
		});
	}

	/**
	 * 设置窗口背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 设置就诊方式弹出菜单
	 */
	public  void checkServiceWay(){
		// The first call builds and shows the menu; later calls toggle it shown or hidden.
		if (popupWindow == null) {
			LinearLayout menu = (LinearLayout) initCheck();
			popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {

				}
			});
			// With a background set and focus enabled, touches outside the window dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(titleBar);
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(titleBar);
			}
		}
	}
	/**
	 * 设置就诊方式弹出菜单布局
	 */
	@SuppressLint("NewApi")
	public View initCheck(){
		// A vertical menu: a white row with two equal-weight choices on top, then a dimmed view
		// filling the rest.
		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.parseColor("#00000000"));
		menu.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout menuItem = new LinearLayout(activity);
		menuItem.setBackgroundColor(Color.WHITE);
		menuItem.setPadding(DensityUtil.dip2px1(55), DensityUtil.dip2px(15), DensityUtil.dip2px1(55), 0);
		menuItem.setGravity(android.view.Gravity.CENTER);
		menuItem.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		IconTextView home = new IconTextView(activity);
		LinearLayout.LayoutParams par =new LinearLayout.LayoutParams(DensityUtil.dip2px1(80), DensityUtil.dip2px1(80));
		home.setImageLayoutParams(par);
		home.setTextAndImagePadding(activity, 0, DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15));
		home.setTextView(Color.parseColor("#999999"), DensityUtil.px2sp(24), "预约上门");
		home.setImageView(R.drawable.order_home);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		menuItem.addView(home, lp);

		IconTextView shop = new IconTextView(activity);
		par = new LinearLayout.LayoutParams(DensityUtil.dip2px1(80), DensityUtil.dip2px1(80));
		shop.setImageLayoutParams(par);

		shop.setTextAndImagePadding(activity, 0, DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15));
		shop.setTextView(Color.parseColor("#999999"), DensityUtil.px2sp(24), "预约到店");
		shop.setImageView(R.drawable.order_shop);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		menuItem.addView(shop, ll);

		View view = new View(activity);
		view.setBackgroundColor(Color.parseColor("#66000000"));
        // Height 0 with weight 1 makes the dimmed view take all space left below the row, so a tap
        // anywhere there closes the menu.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,1);
		menu.addView(menuItem);
		menu.addView(view, lp1);

		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					
				}
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only stype changes; nothing else is refreshed here.
				stype =1;
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		shop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stype=2;
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				
			}
		});
		
		return menu;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1000:
			// The service grid opens only when not online; the current service id is passed so it
			// can be shown as chosen.
			if(!MddApplication.isOnline){
				if (null==appoi) {
					appoi = new AppSettings();
				}
				Intent i = new Intent(activity,A2_AppoiGridProActivity.class);
				i.putExtra("serviceId", appoi.getServiceId());
				startActivityForResult(i, serviceRequestCode);
			}
			break;
		case 1001:
			if (null==appoi) {
				appoi = new AppSettings();
			}
			// A beauty id below 1 means no shop is chosen yet.
			if (1>appoi.getBeautyId()) {
				CusTomToast.showToast(activity,"请先选择美容院",1000);
			}else{
				Intent intent = new Intent(activity, A2_AppoiCosActivity.class);
				intent.putExtra("appoi", appoi);
				intent.putExtra("serviceTime", serviceTime);
				intent.putExtra("index", position);
				try {
					// For sdfChina text, index 1 of the split is HH:mm; the placeholder has no
					// space, so the index fails, the exception is swallowed and the extra is left
					// out.
					intent.putExtra("checked_time", time.getText().toString().split(" ")[1]);
				} catch (Exception e) {
				}
				startActivityForResult(intent, beauticianRequestCode);
			}
			break;
		case 1002:
			if (null==appoi) {
				appoi = new AppSettings();
			}
			// A time can only be picked once a beautician id of 1 or more is set.
			if (appoi.getBeauticianId()<1) {
				CusTomToast.showToast(activity,"请先选择美容师",1000);
			}else{
				Intent intent = new Intent(activity, A2_AppoionTimeBy30Activty.class);
				try {
					intent.putExtra("checked_time", time.getText().toString().split(" ")[1]);
					// Inside the same try, so "index" is also left out while no time is shown.
					intent.putExtra("index", position);
				} catch (Exception e) {
				}
				intent.putExtra("btcScores", btcScore);
				intent.putExtra("serviceTime", serviceTime);
				intent.putExtra("btcImageurl", btcImageUrl);
				intent.putExtra("bp_id", appoi.getBeautyId());
				intent.putExtra("btcName", appoi.getBtcName());
				intent.putExtra("beautician_id", appoi.getBeauticianId());
				startActivityForResult(intent, timeRequestCode);
			}
			break;
		case 1003:
			if (null==appoi) {
				appoi = new AppSettings();
			}
			// The shop list needs a chosen service; the current shop id is passed as "id".
			if (appoi.getServiceId()<1) {
				CusTomToast.showToast(activity,"请先选择服务项目",1000);
			}else{
				Intent intent = new Intent(activity, A2_AppoionAddrActivity.class);
				intent.putExtra("id", appoi.getBeautyId());
				startActivityForResult(intent, addressRequestCode);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 数据初始化
	 */
	public void initAppoServiceData(OrderInfo mapSer){
		Log.i("info", mapSer.toString());
		if(null == appoi){
			appoi = new AppSettings();
		}
		// Online, serviceId and upackageId are parsed outside any try, so a missing key reaches
		// parseInt as "null" and throws NumberFormatException.
		if (MddApplication.isOnline) {
			Map map = mapSer.getMap();
			appoi.setServiceId(Integer.parseInt(map.get("serviceId")+""));
			appoi.setUpackageId(Integer.parseInt(map.get("upackageId")+""));
			if(as!=null){
				as.setType(1);
				as.initPackData(mapSer);
				if(intent.getBooleanExtra("isHidePackPrice", false)){
					as.hidePackPrice();
				}
			}
		}else{
			// Offline, parsing stops at the first failure: a bad "useTime" leaves both ids unset,
			// silently.
			try {
				Map map = mapSer.getMap();
				appoi.setServiceTime(Integer.parseInt(map
						.get("useTime")+""));
				appoi.setServiceId(Integer.parseInt(map.get("serviceId")+""));
				appoi.setUpackageId(Integer.parseInt(map.get("upackageId")+""));
			} catch (Exception e) {
			}
			if(as!=null){
				as.initData(mapSer);
			}
		}
	}
	
	/**
	 * 预约显示
	 */
	public void initView(){
		if (null!=appoi) {
			// The isVisible flag rebuilds a one-item service map from appoi's stored name, price,
			// image and time, feeds it through initAppoServiceData, then clears the flag so this
			// runs once.
			if(MddApplication.isVisible){
				//预约套餐显示
				OrderInfo info= new OrderInfo();
				Map map = new HashMap();
				map.put("price", appoi.getPrice());

				List list = new ArrayList();
				Map maptemp = new HashMap();
				maptemp.put("serviceName", appoi.getServiceName());
				maptemp.put("price", appoi.getPrice());
				maptemp.put("imageUrl", appoi.getImageUrl());
				maptemp.put("serviceTime", appoi.getServiceTime());
				list.add(maptemp);
				map.put("list", list);

				info.setMap(map);
				initAppoServiceData(info);

				MddApplication.isVisible = false;
			}
			//美容院
			if (0<appoi.getBeautyId()) {
				//美容院名字和上门地址
				TextView name = (TextView) shopInfo.getChildAt(1);
				name.setText(appoi.getBeautyName());
				
				TextView addr = (TextView) shopInfo.getChildAt(2);
				addr.setText(appoi.getAddr());
			}
			
			//美容师
			if (0<appoi.getBeauticianId()) {
				beautician.setText(appoi.getBtcName());
			}
			
			//联系人
			if (null!=appoi.getUserName()) {
				user_name.setText(appoi.getUserName());
			}
			
			//联系电话
			if (null!=appoi.getPhone())
				phone.setText(appoi.getPhone());

		}else{
			appoi = new AppSettings();
		}
	}
	
	// 是否从其他界面返回
	private boolean isRestart =false;
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result marks the screen as returning, which onRestart checks before applying shared
		// selections.
		isRestart = true;
		if(data!=null){
			switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					// 预约日期
					case timeRequestCode: {
						// Time picker returns only a time; the beautician and shop stay as they
						// were.
						timeMillis = data.getExtras().getLong("time",0);
						Date date = new Date(timeMillis);
						time.setText(sdfChina.format(date));
						appoi.setAppoData(sdf.format(date));
						break;
					}
					case beauticianRequestCode: {
						// Concatenating with "" turns a missing extra into the text "null" rather
						// than null.
						btcImageUrl = data.getExtras().get("btcImageurl")+"";
						// Throws NumberFormatException when "btcScores" is missing, since it
						// becomes "null".
						btcScore = Integer.parseInt(data.getExtras().get("btcScores")+"");
						timeMillis = data.getExtras().getLong("time",0);

						Date date = new Date(timeMillis);
						beautician.setText(data.getExtras().get("btc")+"");
						time.setText(sdfChina.format(date));

						position =  data.getExtras().getInt("index",0);
						appoi.setAppoData(sdf.format(date));
						appoi.setBtcName((data.getExtras().get("btc")+""));
						// The beautician picker returns a time too, so it sets beautician and time
						// together.
						appoi.setBeauticianId(Integer.parseInt(data.getExtras().get("btcId")+""));
						break;
					}
					case serviceRequestCode:
						// A new service invalidates the chosen time: appoData is cleared, so
						// initParams rejects the form until a time is picked again.
						mode = data.getIntExtra("type", 2);
						as.setType(mode);
						service = (OrderInfo) data.getSerializableExtra("mapser");
						if(service!=null){
							try {
								serviceTime = Integer.parseInt(service.getMap().get("serviceTime")+"");
							} catch (Exception e) {
							}
							initAppoServiceData(service);
							as.isChecked(true);
						}
						if(appoi==null)
							appoi = new AppSettings();
						appoi.setAppoData(null);
						time.setText("请选择服务时间");
						break;
					case addressRequestCode:
						if(appoi==null)
							appoi = new AppSettings();
						// Only a different shop id changes anything; the same shop keeps the
						// chosen beautician.
						if(data.getExtras().getInt("bpId")!=appoi.getBeautyId()){
							//美容院名字和上门地址
							TextView name = (TextView) shopInfo.getChildAt(1);
							name.setText(data.getExtras().get("name")+"");
							
							TextView addr = (TextView) shopInfo.getChildAt(2);
							addr.setText(data.getExtras().get("addr")+"");
							
							appoi.setBeautyName(data.getExtras().get("name")+"");
							appoi.setAddr(data.getExtras().get("addr")+"");
							appoi.setBeautyId(data.getExtras().getInt("bpId"));
							
							// -1 marks no beautician, which blocks the time row and initParams.
							appoi.setBeauticianId(-1);
							appoi.setBtcName(null);
							beautician.setText("请选择美容师");
							
							time.setText("请选择服务时间");
						}
						break;
					case loginRequestCode:
						if(submitParams!=null) {
							// The params were built before login with the old uid, so the new id
							// replaces it before sending.
							submitParams.put("uid", AppConfig.getUserId(activity));
							submitOder(submitParams);
						} else 
							comit.setEnabled(true);
						break;
					default:
						break;
				}
				break;
	
			default:
				break;
			}
		}else {
			// A picker closed without data goes through onRestart, which applies any choice stored
			// in MddApplication.appSettings.
			this.onRestart();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化  提交所有参数
	 */
	public Map initParams(){
		// Returns null after showing one toast for the first failed check; only a full pass yields
		// a map.
		Map submitParams = null;
		// 数据校验 & 组合数据
		if (null != appoi) {
			// Name must be 1 to 7 characters long.
			if (1 > user_name.getText().toString().length() || 7 < user_name.getText().toString().length()){
				CusTomToast.showToast(activity,"请输入联系1~7字长的姓名", 1000);
			}
			else if (phone.getText().toString().length() != 11) {
				CusTomToast.showToast(activity,"请输入正确联系电话", 1000);
			}
			else if(appoi.getServiceId()<=0){
				CusTomToast.showToast(activity,"请选择服务项目", 1000);
			} 
			else if(appoi.getBeautyId()<=0){
				CusTomToast.showToast(activity,"请选择服务美容院", 1000);
			} 
			else if(appoi.getBeauticianId()<=0){
				CusTomToast.showToast(activity,"请选择服务美容师", 1000);
			} 
			else if(appoi.getAppoData()==null){
				CusTomToast.showToast(activity,"请选择预约时间", 1000);
			} 
			else  {
				submitParams = new HashMap();
				submitParams.put("uid", AppConfig.getUserId(activity));
				submitParams.put("nickname", user_name.getText().toString());
				submitParams.put("mobile", phone.getText().toString());
				submitParams.put("stype", stype);
				submitParams.put("bp_id", appoi.getBeautyId());
				submitParams.put("beautician_id", appoi.getBeauticianId());
				// upackage_id is sent only online, where initAppoServiceData sets it.
				if (MddApplication.isOnline) {
					submitParams.put("upackage_id", appoi.getUpackageId());
				}
				submitParams.put("service_id", appoi.getServiceId());
				submitParams.put("reserve_time",appoi.getAppoData());
				submitParams.put("address", appoi.getAddr());
				submitParams.put("appcode", AppConfig.appCode);
			}
		}
		return submitParams;
	}

	/**
	 * 提交订单
	 */
	public void submitOder(Map params) {
		// POSTs the map through HttpHelper; both listeners re-enable the confirm button.
		new HttpHelper().request(activity,Request.Method.POST,"https://android.booking.example/index.php/v1.1.7/Reserve/opost",params, new Response.Listener<BaseInfo>() {
			@Override
			public void onResponse(BaseInfo response) {
				comit.setEnabled(true);
				
				// Code 1 is success: the order list is opened with CLEAR_TOP and this screen
				// finishes; any other code shows the server's info text.
				if (1 == response.getCode() ) {
					//执行成功
					CusTomToast.showToast(activity,"预约成功！", 1000);
					Intent intent = new Intent(activity,O1_OrderListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}else{
					CusTomToast.showToast(activity,response.getInfo(), 1000);
				}
			}
		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors only re-enable the button; no message is shown.
				comit.setEnabled(true);
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	/*
	 * 缓存数据
	 */
	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		// Stores appoi under "save_appoi".
		outState.putSerializable("save_appoi", appoi);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Without a pending result, shared selections are not applied.
		if(!isRestart){
			isRestart = false;
		}else{
			if (null == appoi) 
				appoi = new AppSettings();
			
			if (appoi!=null && MddApplication.appSettings!=null) {
				if (MddApplication.appSettings.getBeautyId() >0){
					//选择了不同美容院时清空美容师和预约日期
					if (appoi.getBeauticianId() >0 && MddApplication.appSettings.getBeautyId()!=appoi.getBeautyId()) {
						appoi.setBeauticianId(-1);
						appoi.setBtcName(null);
						beautician.setText("请选择美容师");
						
						appoi.setAppoData(null);
						time.setText("请选择服务时间");
					}
					
					//美容院ID&&NAME
					appoi.setBeautyId(MddApplication.appSettings.getBeautyId());
					appoi.setBeautyName(MddApplication.appSettings.getBeautyName());
					appoi.setAddr(MddApplication.appSettings.getAddr());
				}
				
				if (MddApplication.appSettings.getBeauticianId()>0) {
					//选择了不同美容师时清空预约日期
					if(MddApplication.appSettings.getBeauticianId()!= appoi.getBeauticianId()){
						appoi.setAppoData(null);
						time.setText("请选择服务时间");
					}
					//美容师ID&&NAME
					appoi.setBeauticianId(MddApplication.appSettings.getBeauticianId());
					appoi.setBtcName(MddApplication.appSettings.getBtcName());
				}
				
				if (MddApplication.appSettings.getServiceId()>0) {
					appoi.setServiceId(MddApplication.appSettings.getServiceId());
					appoi.setServiceName(MddApplication.appSettings.getServiceName());
					OrderInfo mapSer = MddApplication.appSettings.getMapSer();
					if(mapSer!=null){
						Log.i("info", mapSer.toString());
						service = mapSer;
						// parseInt throws if "type" is missing from the map; values outside 1..2
						// become 2.
						mode = Integer.parseInt(mapSer.getMap().get("type")+"");
						if(mode>2||mode<1)
							mode = 2;
						as.setType(mode);
						if(mapSer!=null){
							initAppoServiceData(mapSer);
							as.isChecked(true);
						}
					}
				}
				
				// Copied without a check, so a 0 there overwrites any earlier package id.
				appoi.setUpackageId(MddApplication.appSettings.getUpackageId());
				initView();
			}
			// Cleared so the same shared selection is applied only once.
			MddApplication.appSettings = null;
		}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("11111111111111111111111");
		// Finish broadcast closes the booking screen.
		finish();
	}
}
