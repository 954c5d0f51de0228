/*
 * Shows the detail screen for one order: onCreate builds the whole view tree in code, reads the
 * order id from the launching intent and posts it with the user id and app code to fetch the
 * order. The decoded response map is expected to reach initData, which fills every section and
 * records the state fields that onClick later reads: orderState, commentState, isPackage, appoInfo
 * and btcPhone. The init builders must run before initData, because initData dereferences the
 * views they create. Clicks on the bottom bar are routed by view id to result, refund, cancel,
 * rebook, comment, call and delete flows. Child screens started for a result can trigger a reload
 * of the order.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.android.adapter.ServiceAdapter;
import com.zennerel.android.base.BaseActivity;
import com.zennerel.android.result.AppoInfoView;
import com.zennerel.android.result.R1_ResultByOrderActivity;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.image.DisplayOptions;
import com.zennerel.utils.phone.CallUtil;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.order.adapter.OrderTrackAdapter;
import com.zennerel.library.order.view.CountdownView;
import com.zennerel.library.order.view.OrderBottomView;
import com.zennerel.library.order.view.OrderHeaderView;
import com.zennerel.library.order.view.PayInfoView;
import com.zennerel.library.order.view.StateTipView;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.ComTextView;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.library.view.FullListView;
import com.zennerel.order.callback.OrderCallbackHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 订单详情
 */
public class O1_OrderDtlActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Set in initData from the service map's isPackage flag ("Y" gives true); it picks which
	 * refund screen is opened.
	 */
	boolean isPackage;
	
	protected ActionBar actionBar;
	protected TitleBarView titleBar;
	protected FullListView orderTrackList;
	
	protected OrderTrackAdapter orderTrackAdapter;
	/**
	 * Shared with orderTrackAdapter: initData clears and refills this same list, then notifies the
	 * adapter, so the list instance must not be replaced.
	 */
	protected List trackList;
	
	protected PayInfoView payInfoView;
	protected OrderHeaderView orderHeaderView;
	protected StateTipView stateTipView;
	protected OrderBottomView orderBottomView;
	private RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	
	/**
	 * Read in onCreate; orderId defaults to -1 when the intent has no "orderId" extra, and that
	 * value is sent to the server as is.
	 */
	Intent launchIntent;
	int orderId;
	int index;
	
	/**
	 * Beautician phone, set by initData only when the order state is neither "0" nor "2"; it stays
	 * null until then.
	 */
	private String btcPhone;
	
	private AppoInfoView beauticianView;
	private FullListView serviceList;
	private ServiceAdapter serviceAdapter;
	
	private ComTextView serviceNoticeView;
	/**
	 * Stored from the response as text, so a missing payType becomes "null".
	 */
	String payType;
	
	private CountdownView countdownView;
	private Button commentButton;
	
	/**
	 * Response "state" as a string, set by stateInitView before any other view reads it.
	 */
	String orderState;
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private final int REQUEST_REFRESH=1;
	private final int REQUEST_CANCEL=2;
	private final int REQUEST_COMMENT=3;
	
	/**
	 * Rebooking data built by initAppoiCondition; onClick's rebook branch does nothing while it is
	 * still null.
	 */
	private AppSettings appoInfo;
	
	/**
	 * "1" means the order already has a comment; initData overwrites it from "isComment", and a
	 * successful comment result sets it to "1".
	 */
	private String commentState="0";
	
	@SuppressLint("SimpleDateFormat")
	protected SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM.dd  HH:mm");
	
	@SuppressLint("HandlerLeak")
	private Handler handler=new OrderDtlHandler(this);
	
	@SuppressLint("NewApi")
	private void customBarView(){
		actionBar=getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		titleBar=new TitleBarView(context);
		titleBar.setBackgroundResource(R.drawable.white_line_6);
		titleBar.initView(R.drawable.arrow_left, "",Color.parseColor("#F04877"),DensityUtil.px2sp(36),
				"",Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.initText("订单详情", "");
		actionBar.setCustomView(titleBar);
		titleBar.setOnLeftClickListener(new BackClickListener(this));
	}
	
	/**
	 * The request runs through HttpClient; success and error are handled by callback objects that
	 * keep a reference to this activity.
	 */
	public void getOrderDtl(Map paramsMap){
		new HttpClient().request(HttpClient.POST, "https://android.orders.example/index.php/v1.1.7/Corders/odetail", paramsMap, new OrderDtlSuccessCallback(this), new OrderDtlErrorCallback(this));
	}
	
	/**
	 * Adds, in this order, the beautician card, a 1-pixel divider and the service list to
	 * contentLayout, so initLayout must already have run. The list's 10dp bottom margin separates
	 * it from the pay section added next.
	 */
	public void initAppoInfoView(){
		beauticianView=new AppoInfoView(context);
		beauticianView.setBackgroundColor(Color.WHITE);
		beauticianView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12), DensityUtil.dip2px(9));
		LinearLayout.LayoutParams paramsHeader=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsHeader.setMargins(0, DensityUtil.dip2px(10), 0, 0);
		contentLayout.addView(beauticianView,paramsHeader);
		
		View dividerView=new View(context);
		dividerView.setBackgroundColor(Color.parseColor("#E1E1E1"));
		LinearLayout.LayoutParams paramsDivider=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(dividerView, paramsDivider);
		
		serviceList=new FullListView(context);
		serviceList.setSelector(new ColorDrawable());
		serviceList.setFocusable(false);
		serviceList.setHeaderDividersEnabled(true);
		serviceList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		serviceList.setDividerHeight(1);
		serviceList.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams paramsService=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsService.setMargins(0, 0, 0, DensityUtil.dip2px(10));
		contentLayout.addView(serviceList,paramsService);
	}
	
	/**
	 * Copies the booking fields into a new AppSettings used for rebooking. Each id is built as
	 * value+"" and then parsed, so a missing key gives "null" and Integer.parseInt throws
	 * NumberFormatException; for example serviceId 12 becomes "12" and then 12.
	 */
	public void initAppoiCondition(Map map){
		Log.i("info",map.toString());
		Map service=(Map)map.get("serviceList");
		
		/**
		 * 预约条件
		 */
		appoInfo=new AppSettings();
		appoInfo.setServiceName(service.get("serviceName")+"");
		appoInfo.setServiceId(Integer.parseInt(map.get("serviceId")+""));
		appoInfo.setAddr(map.get("serviceAddress")+"");
		appoInfo.setBeautyId(Integer.parseInt(map.get("bpId")+""));
		appoInfo.setBeautyName(map.get("bpName")+"");
		appoInfo.setBtcName(map.get("beauticianName")+"");
		appoInfo.setBeauticianId(Integer.parseInt(map.get("beauticianId")+""));
		appoInfo.setPhone(map.get("mobile")+"");
		appoInfo.setUserName(map.get("nickname")+"");
	}
	
	@SuppressLint("SimpleDateFormat") 
	public void initData(Map resultData){
		/*************************** 此方法初始化多个控件的数据 *********************************/
		List couponList=(List)resultData.get("couponList");
		if(couponList!=null && couponList.size()>0){
			Map coupon=(Map)couponList.get(0);
			payInfoView.setCoupon(coupon.get("title")+"", "-￥"+coupon.get("money"));
		}else{
			payInfoView.setCoupon("", "未使用");
		}
		Map service=(Map)resultData.get("serviceList");
		
		if("Y".equals(service.get("isPackage"))){
			isPackage=true;
		}else{
			isPackage=false;
		}
		
		// commentState is stored before stateInitView because the countdown bar receives it there,
		// and stateInitView sets orderState before the header and the phone visibility read it.
		initAppoiCondition(resultData);
		
		commentState=resultData.get("isComment")+"";
		// 各种状态的处理
		stateInitView(resultData);
		
		orderHeaderView.initData(resultData,orderState);
		orderBottomView.initData(resultData);
		
		
		/************************************** 初始化美容师信息 ********************/
		ImageLoader.getInstance().displayImage(resultData.get("beauticianImage")+"",
				beauticianView.avatarView, DisplayOptions.getOptions(context,20));
		
		beauticianView.nameView.setText(resultData.get("beauticianName")+"");
		beauticianView.shopNameView.setText(resultData.get("bpName")+"");
		
		// In states "0" and "2" the phone row is hidden and btcPhone is left unchanged, so on a
		// first load linkForBtc then falls into its toast branch.
		if("0".equals(orderState)||"2".equals(orderState)){
			beauticianView.mobileView.setVisibility(View.GONE);
		}else{
			beauticianView.mobileView.setVisibility(View.VISIBLE);
			btcPhone=resultData.get("beauticianMobile")+"";
			beauticianView.setMobile(btcPhone);
		}
		
		/************************************** 服务信息 ********************************************/
		
		List serviceArray=(List)service.get("list");
		// An empty list gets one synthesized row built from the service's own cover, name, price
		// and time, and the adapter is given "N". The row is added to the list taken from the
		// response map itself.
		if(serviceArray!=null && serviceArray.size()==0){
			Map item=new HashMap();
			item.put("imageUrl", service.get("serviceCover")+"");
			item.put("serviceName", service.get("serviceName")+"");
			item.put("servicePrice",service.get("price")+"");
			item.put("serviceTime", service.get("serviceTime")+"");
			serviceArray.add(item);
			serviceAdapter=new ServiceAdapter(context, serviceArray, "N");
			serviceAdapter.setShow(false);
		}else if (serviceArray!=null && serviceArray.size()>0){
			List serviceList=new ArrayList();
			serviceList.add(service);
			serviceAdapter=new ServiceAdapter(context,serviceList,"Y");
			serviceAdapter.setShow(false);
			serviceAdapter.setPrice(resultData.get("price")+"", service.get("serviceCover")+"", service.get("serviceName")+"");
		}
		serviceList.setAdapter(serviceAdapter);
		if(orderState.equals("2")){

		}
		
		payInfoView.initData(resultData);
		
		/****************************** 付款方式 *********************************/
		payType=resultData.get("payType")+"";
		
		/********************************* 订单跟踪 ********************/
		List stateList=(List)resultData.get("stateList");
		// Clearing before adding makes a repeated load replace the tracking rows instead of
		// appending to them.
		if(trackList!=null){
			trackList.clear();
		}
		if(stateList!=null){
			trackList.addAll(stateList);
		}
		orderTrackAdapter.notifyDataSetChanged();
		
		/****************************** 服务信息 ****************/
		initServiceView(resultData);
	}
	
	public void initLayout(){
		// The root is a RelativeLayout so the countdown bar can be pinned to the bottom while the
		// content scrolls above it.
		rootLayout=new RelativeLayout(context);
		this.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		countdownView=new CountdownView(context);
		// Ids are set by hand because the RelativeLayout ABOVE rule below refers to the countdown
		// bar by id.
		countdownView.setId(1);
		// This activity handles the bar's clicks; the ids switched on in onClick come from its
		// buttons.
		countdownView.setOnclickLintener(this);
		countdownView.setBackgroundResource(R.drawable.bg_home_tab);
		// The bar is exactly the screen width and 48dp high, aligned to the parent bottom.
		RelativeLayout.LayoutParams paramsBottom=new RelativeLayout.LayoutParams(DensityUtil.getWidth(context), DensityUtil.dip2px(48));
		paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rootLayout.addView(countdownView,paramsBottom);
		ScrollView scrollView=new ScrollView(context);
		scrollView.setId(2);
		RelativeLayout.LayoutParams paramsScroll=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		paramsScroll.addRule(RelativeLayout.ABOVE, countdownView.getId());
		rootLayout.addView(scrollView, paramsScroll);
		
		contentLayout=new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		contentLayout.setPadding(0, 0, 0, DensityUtil.dip2px(25));
		// ScrollView is a FrameLayout, so its single child takes FrameLayout parameters;
		// contentLayout is the column that every other section is appended to.
		android.widget.FrameLayout.LayoutParams paramsContent=new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView.addView(contentLayout,paramsContent);
	}
	
	public void initOnClickView(ComTextView callCenterView){
		//点击事件
		  SpannableString spanStr = new SpannableString("400 0123 456");// 创建一个 SpannableString对象  
		  // The span covers the whole number, so a tap anywhere on it reaches PhoneSpanListener.
		  spanStr.setSpan(new PhoneSpanListener(this), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置超链接  
		  callCenterView.setHighlightColor(Color.TRANSPARENT);//设置高亮为透明色  
		  // append keeps the 客服电话： label that the caller set before this call.
		  callCenterView.append(spanStr);  
		  // Without this movement method the TextView would not dispatch taps to the span.
		  callCenterView.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件
	}
	
	public void initOrderTrackView(){
		// The null check makes this builder run only once; it creates the label, the list,
		// trackList and the adapter that share that list.
		if(orderTrackList==null){
			ComTextView orderTrackLabel=new ComTextView(context);
			orderTrackLabel.setText("订单跟踪");
			orderTrackLabel.setTextColor(Color.parseColor("#999999"));
			orderTrackLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			LinearLayout.LayoutParams paramsLabel=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsLabel.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(13), 0, DensityUtil.dip2px(3));
			contentLayout.addView(orderTrackLabel,paramsLabel);
			orderTrackList=new FullListView(context);
			orderTrackList.setFocusable(false);
			orderTrackList.setBackgroundColor(Color.WHITE);
			orderTrackList.setDividerHeight(0);
			orderTrackList.setPadding(0, DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7));
			LinearLayout.LayoutParams paramsTrackList=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			trackList=new ArrayList();
			orderTrackAdapter=new OrderTrackAdapter(context, trackList);
			orderTrackList.setAdapter(orderTrackAdapter);
			contentLayout.addView(orderTrackList,paramsTrackList);
		}
	}
	
	public void initOrderView(){
		// Guarded so the header block is built only once: a 5dp decorative strip, a 40dp header, a
		// tip row and the bottom summary, in that vertical order.
		if(orderHeaderView==null){
			View spaceView=new View(context);
			spaceView.setBackgroundResource(R.drawable.line_order_header);
			LinearLayout.LayoutParams paramsSpace=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(5));
			contentLayout.addView(spaceView,paramsSpace);
			orderHeaderView=new OrderHeaderView(context);
			LinearLayout.LayoutParams paramsHeader=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
			contentLayout.addView(orderHeaderView,paramsHeader);
			// Timeout events from the header are handled by OutTimeListener, which holds this
			// activity.
			orderHeaderView.setOnOutTimeLintener(new OutTimeListener(this));
			stateTipView=new StateTipView(context);
			// Starts hidden; stateInitView shows it only for states "10" and "11".
			stateTipView.setVisibility(View.GONE);
			stateTipView.setBackgroundColor(Color.parseColor("#FFF1F0"));
			LinearLayout.LayoutParams paramsState=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(stateTipView,paramsState);
			orderBottomView=new OrderBottomView(context);
			orderBottomView.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams paramsBottom=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(orderBottomView,paramsBottom);
		}
	}
	
	public void initPalyInfo(){
		payInfoView=new PayInfoView(context);
		LinearLayout.LayoutParams paramsPay=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(payInfoView, paramsPay);
	}
	
	/**
	 * Depends on orderId, so onCreate must read the intent before calling it; getOrderDtl is given
	 * a fresh map on each call.
	 */
	public Map initParams(){
		Map paramsMap=new HashMap();
		paramsMap.put("order_id", orderId);
		paramsMap.put("uid", AppConfig.getUserId(context));
		paramsMap.put("appcode", AppConfig.appCode);
		return paramsMap;
	}
	
	public void initServiceView(Map resultData){
		// Built once, with its notice chosen from orderState at the time of the first call; later
		// loads with another state do not rebuild it.
		if(serviceNoticeView==null){
			LinearLayout serviceLayout=new LinearLayout(context);
			serviceLayout.setOrientation(LinearLayout.VERTICAL);
			serviceLayout.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(8));
			LinearLayout.LayoutParams paramsService=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(serviceLayout, paramsService);
			
/**
 * 服务备注
 */
			if("2".equals(orderState)||"9".equals(orderState)||"10".equals(orderState)){
				serviceNoticeView=new ComTextView(context);
				serviceNoticeView.setPadding(0, DensityUtil.dip2px(3), 0,DensityUtil.dip2px(3));
				serviceNoticeView.setLineSpacing(2, 1.1f);
				serviceNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
				LinearLayout.LayoutParams paramsLabel=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				serviceLayout.addView(serviceNoticeView,paramsLabel);
				String noticeText="订单会为您保留10分钟,请尽快完成支付，超时未支付的订单会自动取消";
				if("9".equals(orderState)){
					noticeText="您的预约服务时间已过时，如果还未进行服务，请尽快联系美容师更改预约时间，每个订单只能改签一次哦!";
					serviceNoticeView.setTextColor(Color.parseColor("#999999"));
				}else if("10".equals(orderState)){
					noticeText="您的订单已修改了预约时间,如有疑问可联系美容师确认";
					serviceNoticeView.setTextColor(Color.parseColor("#999999"));
				}else{
					serviceNoticeView.setTextColor(Color.parseColor("#F04877"));
				}
				serviceNoticeView.setText(noticeText);
			}else{
				serviceNoticeView=new ComTextView(context);
				serviceNoticeView.setPadding(0, DensityUtil.dip2px(3), DensityUtil.dip2px(12), DensityUtil.dip2px(3));
				serviceNoticeView.setLineSpacing(2, 1.1f);
				serviceNoticeView.setTextColor(Color.parseColor("#999999"));
				serviceNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
				LinearLayout.LayoutParams paramsLabel=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				serviceLayout.addView(serviceNoticeView,paramsLabel);
				SpannableString spanStr = new SpannableString("订单变更相关说明,查看详情 >");// 创建一个 SpannableString对象  
				spanStr.setSpan(new ServiceChangeSpanListener(this), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置超链接  
				serviceNoticeView.setText(spanStr);
				serviceNoticeView.setMovementMethod(LinkMovementMethod.getInstance());
			}
			
			
/**
 * 订单编号
 */
			ComTextView orderIdView=new ComTextView(context);
			orderIdView.setTextColor(Color.parseColor("#999999"));
			orderIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			// Concatenation turns a missing orderNumber into the text "null".
			orderIdView.setText("订单编号："+resultData.get("orderNumber"));
			LinearLayout.LayoutParams paramsOrderId=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			serviceLayout.addView(orderIdView, paramsOrderId);
			
/**
 * 客服电话
 */			
			ComTextView callCenterView=new ComTextView(context);
			callCenterView.setPadding(0, DensityUtil.dip2px(3), 0, 0);
			callCenterView.setTextColor(Color.parseColor("#999999"));
			callCenterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			callCenterView.setText("客服电话：");
			LinearLayout.LayoutParams paramsCallcenter=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			serviceLayout.addView(callCenterView,paramsCallcenter);
			// Appends the clickable hotline after the label text set above.
			initOnClickView(callCenterView);
		}
	}
	
	public void linkForBtc(){
		// Rejects the literal "null" as well, since phone values are built as value+"" and a
		// missing key yields that string.
		if(btcPhone==null||"".equals(btcPhone)||"null".equals(btcPhone)){
			CusTomToast.showToast(context, "美容师电话号码有误", 1000);
		}else{
			CallUtil.toCallService(context, btcPhone);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; any other result code simply goes on to the superclass.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_COMMENT:
				commentState="1";
				if(commentButton!=null){
					commentButton.setText("查看评论");
				}
				break;
			case REQUEST_CANCEL:
				// A returned "cause" extra from the cancel screen means the cancel was refused for
				// timeout; otherwise the order is reloaded to show its new state.
				if(data!=null && data.getExtras().getString("cause")!=null){
					CusTomToast.showToast(context, "已经超时！不可以取消订单", 1000);
				}else{
					getOrderDtl(initParams());
				}
				break;
			case REQUEST_REFRESH:
				getOrderDtl(initParams());
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		// Ids come from the bottom bar's buttons; ids with no case are ignored.
		switch (v.getId()) {
		case 3002:
			Intent intent_result=new Intent(context,R1_ResultByOrderActivity.class);
			intent_result.putExtra("orderId", orderId);
			startActivityForResult(intent_result,REQUEST_REFRESH);
			break;
		case 3004:
			//跳转至退款详情
			Intent intent_refund=null;
			// Package orders open the package refund screen; both receive the order id.
			if(isPackage){
				intent_refund=new Intent(context,O3_RefundDtlByPackActivity.class);
			}else{
				intent_refund=new Intent(context,O3_RefundDtlActivity.class);
			}
			intent_refund.putExtra("orderId", orderId);
			// Started without a request code, so returning from refund details does not reload the
			// order.
			context.startActivity(intent_refund);
			break;
		case 3005:
			//取消订单
			new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否取消该订单？")
                    .setPositiveButton("确定", new CancelConfirmListener(this))
                    .setNegativeButton("取消",new CancelDialogListener(this)).create().show();
			break;
		case 3006:
			if(appoInfo!=null){
				// 重新预约
				MddApplication.appSettings=appoInfo;
				Intent intent=new Intent(context,A1_NAppoionActivity.class);
				intent.putExtra("appo", appoInfo);
				startActivity(intent);
			}
			break;
		case 3008:
			// Existing comments open the read-only view; otherwise the comment form is started for
			// REQUEST_COMMENT, so a successful return marks commentState as "1".
			if("1".equals(commentState)){
				Intent intent=new Intent(context,O3_OrderCommentDtlActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}else{
				Intent intent=new Intent(context,O2_OrderCommentActivity.class);
				intent.putExtra("orderId", orderId);
				startActivityForResult(intent,REQUEST_COMMENT);
			}
			
			
			
			break;
		case 3009:
//			联系美容师
			linkForBtc();
			break;
		case 3010:
//			删除订单
			new AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("是否删除该订单？")
            .setPositiveButton("确定", new DeleteConfirmListener(this))
            .setNegativeButton("取消",new DeleteCancelListener(this)).create().show();
			break;
		case 3011:
			// Ids 3009 and 3011 both call the beautician's phone.
			linkForBtc();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MddApplication.getInstance().addActivity(this);
		// context must be set before any builder runs, since every view below is created with it.
		context=this;
		customBarView();
		initLayout();
		initOrderView();
		initAppoInfoView();
		initPalyInfo();
		// The builder order fixes the vertical order of sections in contentLayout: header,
		// beautician and services, pay info, then tracking.
		initOrderTrackView();
		launchIntent=getIntent();
		orderId=launchIntent.getIntExtra("orderId", -1);
		index=launchIntent.getIntExtra("index", -1);
		// A RefreshCallback holding this activity is stored in a static holder, so code outside
		// this screen can reach it through that field.
		OrderCallbackHolder.callback=new RefreshCallback(this);
		getOrderDtl(initParams());
	}
	
	@Override
	protected void onDestroy() {
		// Clears the shared context reference before the superclass teardown.
		context=null;
		super.onDestroy();
	}
	
	@Override
	public void onReceive(Context receiverContext, Intent intent) {
		// Closes the screen on any intent delivered to this receiver hook.
		super.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns a styled ListView with 15dp vertical margins but does not add it to any layout; the
	 * caller must attach it.
	 */
	public View orderListView(){
		ListView orderList=new ListView(context);
		orderList.setDividerHeight(1);
		orderList.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams paramsList=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsList.setMargins(0, DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15));
		orderList.setLayoutParams(paramsList);
		return orderList;
	}
	public void stateInitView(Map resultData) {
		// remainTime is parsed with Long.parseLong, so a missing value ("null") throws
		// NumberFormatException before any visibility is set.
		orderState=resultData.get("state")+"";
		countdownView.initView(context,orderState,commentState,Long.parseLong(resultData.get("remainTime")+""));
		 //状态错误提示
		 if("10".equals(orderState)||"11".equals(orderState)){
			 stateTipView.setVisibility(View.VISIBLE);
			 stateTipView.initData(resultData);
		 }else{
			 stateTipView.setVisibility(View.GONE);
		 }
		 
		 // States "3" and "11" hide the bar and drop its children; state "11" thus shows the tip
		 // while hiding the bar.
		 if("3".equals(orderState)||"11".equals(orderState)){
			 countdownView.setVisibility(View.GONE);
			 countdownView.removeAllViews();
		 }
	}
}
