/*
 * Shows refund details for a package order. onCreate reads orderId and an isFirst flag from the
 * Intent, sets up the title bar, and posts order_id and uid to the refund-detail endpoint. The
 * package listeners handle the reply. initContentView(map) lays out label–value rows from the
 * response map, using rows built by getItemView and timestamps formatted with dateFormat. onCreate
 * builds nothing in the content area before the response arrives.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.android.volley.Request;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.rq.activity.BaseActivity;
import com.zennerel.widget.StyledTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 套餐退款详情
 */
public class O3_RefundDtlByPackActivity extends BaseActivity{

	@SuppressWarnings("rawtypes")
	private Map params;
	/**
	 * Formats both reserveTime and refundTime in the device's default time zone, with three spaces
	 * between date and time.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd   HH:mm");
	
	
	private LinearLayout itemsLayout;
	private int orderId;
	private Intent intent;
	/**
	 * Set from the "isFirst" Intent extra, and false when that extra is absent.
	 */
	private boolean isFirst = false;
	
	@SuppressWarnings("rawtypes")
	private void getRefundDtl(){
		new HttpClient().request(Request.Method.POST, "http://android.shop.example/index.php/v1.1.7/Corders/refunddetail", params, 
				new PackRefundDtlResponseListener(this), 
				new PackRefundDtlErrorListener(this));
	}
	
	
	/**
	 * Builds one horizontal row: a grey label at index 0 with 10dp right padding, then a darker
	 * value at index 1. Both views wrap their width and fill the row's height, so the caller's
	 * layout params set how tall the row is.
	 */
	public LinearLayout getItemView(String left, String right){
		LinearLayout rootView = new LinearLayout(context);
		
		StyledTextView titleView = new StyledTextView(context);
		titleView.setText(left);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setBackgroundColor(Color.WHITE);
		titleView.setPadding(0, 0, DensityUtil.dip2px(10), 0);
		titleView.setTextColor(Color.parseColor("#999999"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams titleViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rootView.addView(titleView, 0, titleViewLp);
		
		StyledTextView valueView = new StyledTextView(context);
		valueView.setText(right);
		valueView.setGravity(Gravity.CENTER_VERTICAL);
		valueView.setBackgroundColor(Color.WHITE);
		valueView.setTextColor(Color.parseColor("#333333"));
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams valueViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rootView.addView(valueView, 1, valueViewLp);
		
		return rootView;
	}
	
	@SuppressWarnings("rawtypes")
	public void initContentView(Map map){
		
		StyledTextView titleView = new StyledTextView(context);
		titleView.setText("退款信息");
		titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#999999"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
		contentLayout.addView(titleView, titleLp);
		
		if(itemsLayout == null){
			itemsLayout = new LinearLayout(context); 
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
			itemsLayout.setBackgroundColor(Color.WHITE);
			itemsLayout.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12),0);
			LayoutParams cardHolderLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentLayout.addView(itemsLayout, cardHolderLp);
			
			// 订单编号
			LinearLayout orderNumView = getItemView("订单编号：" , "" + map.get("orderNum"));
			LayoutParams numViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
			itemsLayout.addView(orderNumView, numViewLp);
			
			View line0 = new View(context);
			line0.setBackgroundColor(Color.parseColor("#E1E1E1"));
			LayoutParams line0Lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			itemsLayout.addView(line0, line0Lp);
			
			// 服务项目
			LinearLayout serviceNameView = getItemView("服务项目：" , "" + map.get("serviceName"));
			serviceNameView.setPadding(0, DensityUtil.dip2px(10), 0, DensityUtil.dip2px(2));
			LayoutParams serviceNameViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemsLayout.addView(serviceNameView, serviceNameViewLp);
			
			// 预约时间
			LinearLayout apointTimeView = getItemView("预约时间：" , dateFormat.format(new Date(Long.parseLong(map.get("reserveTime") + "") * 1000L)));
			apointTimeView.setPadding(0, DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2));
			LayoutParams apointTimeViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemsLayout.addView(apointTimeView, apointTimeViewLp);
			
			// 实付金额
			LinearLayout payMoneyView = getItemView("实付金额：" , "\u00a50.00");
			payMoneyView.setPadding(0, DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2));
			LayoutParams payMoneyViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemsLayout.addView(payMoneyView, payMoneyViewLp);
			
			View line1 = new View(context);
			line1.setBackgroundColor(Color.parseColor("#E1E1E1"));
			LayoutParams line1Lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			itemsLayout.addView(line1, line1Lp);
			
			// 申请时间
			LinearLayout dateView = getItemView("申请时间：" , dateFormat.format(new Date(Long.parseLong(map.get("refundTime") + "") * 1000L)));
			dateView.setPadding(0, DensityUtil.dip2px(10), 0, DensityUtil.dip2px(2));
			LayoutParams dateViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemsLayout.addView(dateView, dateViewLp);
			
			// 退款金额
			LinearLayout payBackView = getItemView("退款金额：" , "\u00a50.00");
			payBackView.setPadding(0, DensityUtil.dip2px(2), 0, DensityUtil.dip2px(10));
			LayoutParams payBackViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemsLayout.addView(payBackView, payBackViewLp);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		intent = getIntent();
		// Read with getBooleanExtra so that the flag defaults to false.
		isFirst = intent.getBooleanExtra("isFirst", false);
		// getExtras() must return non-null, and a missing orderId key gives 0.
		orderId = intent.getExtras().getInt("orderId");
		
		titleBar.initText("退款详情", "退款说明");
		titleBar.setOnLeftClickListener(new PackRefundDtlLeftClickListener(this));
		titleBar.setOnRightClickListener(new PackRefundDtlRightClickListener(this));
		
		// Passes 0 when isFirst is true and 1 otherwise.
		initTitleview(!isFirst?1:0);
		
		// The map is built only when params is null, using the order id read above.
		if(params == null){
			params = new HashMap();
			params.put("order_id",  orderId);
			params.put("uid", AppConfig.getUserId(context));
		}
		getRefundDtl();
	}

}
