/*
 * Shows refund progress for a single-item order. onCreate reads orderId from the Intent and sets
 * up the title bar with its detail and explanation handlers. It then builds the fixed content rows
 * and posts order_id and uid to the refund-detail endpoint, passing this activity to the response
 * listener. initData fills in the header, card holder and bank rows. initContentView must run
 * before initData, because cardHolderView and bankView stay null until it has run.
 */
package com.zennerel.order.activity;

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
import com.zennerel.widget.DividerView;
import com.zennerel.view.ProgressItemView;
import com.zennerel.widget.StyledTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * O3_RefundDtlActivity
 * 单项目退款进度
 * 
 */
public class O3_RefundDtlActivity extends BaseActivity {
	/**
	 * The request body, built in onCreate with order_id and uid.
	 */
	@SuppressWarnings("rawtypes")
	private Map params;
	private LinearLayout progressLayout;
	private StyledTextView cardHolderView;
	private StyledTextView bankView;
	private int orderId;
	private Intent intent;
	
	
	/**
	 * Uses the HttpClient overload that takes no context. Results go to RefundDtlResponseListener
	 * and failures go to RefundDtlErrorListener.
	 */
	@SuppressWarnings("rawtypes")
	private void getRefundDtl(){
		new HttpClient().request(Request.Method.POST, "http://android.shop.example/index.php/v1.1.7/Corders/refunddetail", params, 
				new RefundDtlResponseListener(this), 
				new RefundDtlErrorListener(this));
	}
	
	@SuppressWarnings("rawtypes")
	public void initContentView(){
		
		StyledTextView titleView = new StyledTextView(context);
		titleView.setText("钱款去向");
		titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#999999"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
		contentLayout.addView(titleView, titleLp);
		
		cardHolderView = new StyledTextView(context);
		cardHolderView.setGravity(Gravity.CENTER_VERTICAL);
		cardHolderView.setBackgroundColor(Color.WHITE);
		cardHolderView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12),0);
		cardHolderView.setTextColor(Color.parseColor("#999999"));
		cardHolderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams cardHolderLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		contentLayout.addView(cardHolderView, cardHolderLp);
		
		View divider0 = new View(context);
		LayoutParams l0 = new LayoutParams(LayoutParams.MATCH_PARENT ,1);
		contentLayout.addView(divider0, l0);
		
		bankView = new StyledTextView(context);
		bankView.setGravity(Gravity.CENTER_VERTICAL);
		bankView.setBackgroundColor(Color.WHITE);
		bankView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12),0);
		bankView.setTextColor(Color.parseColor("#999999"));
		bankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LayoutParams bankParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		contentLayout.addView(bankView, bankParams);
		
		LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT ,1);
		DividerView divider = new DividerView(context);
		contentLayout.addView(divider, l);
		
		
	}
	
	@SuppressWarnings("rawtypes")
	public void initData(final Map map){
		if(infoView == null){
			infoView = new StyledTextView(context);
			infoView.setText("");
			infoView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), 0);
			infoView.setGravity(Gravity.CENTER_VERTICAL);
			infoView.setTextColor(Color.WHITE);
			infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			LayoutParams infoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			headerLayout.addView(infoView, infoLp);
		}
		infoView.setText( 
				"服务项目：" + map.get("serviceName")
				+ "\n"
				+ "项目费用：￥" + map.get("paidAmount")
				+ "\n支付方式：" + (("" + map.get("payMethodType")).equals("1")? "微信支付" : "支付宝支付")
				+ "\n实际退费：￥"+ map.get("refundAmount")
				);
		cardHolderView.setText("持卡人   " + map.get("cardHolder"));
		bankView.setText(map.get("bankName") + "     " + map.get("cardNum"));
		
	}
	
	/**
	 * Builds a horizontal strip of five progress items with fixed text. Each item has width 0 and
	 * weight 1, so each takes a fifth of the row. Adding at index i keeps the items in loop order.
	 */
	public View initProgressData(){
		progressLayout = new LinearLayout(context);
		progressLayout.setBackgroundColor(Color.WHITE);
		LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		progressLayout.setLayoutParams(rootLp);
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		
		//测试数据
		for(int i = 0; i < 5 ; i ++){
			ProgressItemView progressItem = new ProgressItemView(context);
			progressItem.dateView.setText("8月27");
			progressItem.statusView.setText("已下单");
			progressItem.timeView.setText("13:10");
			progressLayout.addView(progressItem, i, lp);
		}
		
		return progressLayout;
	}
	

	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// getExtras() must return non-null, so the starting Intent needs at least one extra. A
		// missing orderId key gives 0.
		orderId = intent.getExtras().getInt("orderId");
		
		titleBar.initText("退款详情", "退款说明");
		titleBar.setOnLeftClickListener(new RefundDtlLeftClickListener(this));
		titleBar.setOnRightClickListener(new RefundDtlRightClickListener(this));
		
		initTitleview(1);
		noticeView.setText("以下为本次退款申请的信息，请确认");
		
		initContentView();
		// The map is built only when params is null, using the order id read above.
		if(params == null){
			params = new HashMap();
			params.put("order_id",  orderId);
			params.put("uid", AppConfig.getUserId(context));
		}
		getRefundDtl();
	}

}
