/*
 * Builds the refund screen for a package order on top of BaseRefundActivity, which supplies the
 * context, the header and content layouts, the info view and the order id. onCreate adds the
 * prompt text first and the button row second, so the prompt sits above the buttons in
 * contentLayout. initData writes the order details into a header text view that it creates on
 * first use. The cancel button closes the screen, and the confirm button posts the refund request,
 * whose reply goes to the package refund response and error listeners.
 */
package com.zennerel.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.android.volley.Request;
import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.widget.StyledTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 套餐订单退款
 */
public class O3_PackRefundActivity extends BaseRefundActivity implements OnClickListener{

	/**
	 * Shown in the prompt view, above the buttons.
	 */
	private String promptText = "温馨提示：订单取消后原服务次数将返回您的服务卡中，请稍后留意";
	
	/**
	 * Adds a row of two buttons. Each has width 0 and weight 1, so they share the row equally
	 * after the 24dp left margin on the confirm button. The ids 1000 and 1001 are the values
	 * onClick switches on, so changing one means changing the matching case there.
	 */
	public void initBtn(){
		LinearLayout root_btn = new LinearLayout(context);
		LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootLp.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(25), DensityUtil.dip2px(12), 0);
		contentLayout.addView(root_btn, rootLp);
		
		Button cancelBtn = new Button(context);
		cancelBtn.setText("取消");
		cancelBtn.setId(1000);
		cancelBtn.setTextColor(Color.WHITE);
		cancelBtn.setOnClickListener(this);
		cancelBtn.setBackgroundResource(R.drawable.bt_r40);
		cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LayoutParams cancelBtnLp = new LayoutParams(0, DensityUtil.dip2px(40), 1);
		root_btn.addView(cancelBtn, cancelBtnLp);
		
		Button okBtn = new Button(context);
		okBtn.setText("确定");
		okBtn.setId(1001);
		okBtn.setTextColor(Color.WHITE);
		okBtn.setOnClickListener(this);
		okBtn.setBackgroundResource(R.drawable.bt_r40);
		okBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LayoutParams okLp = new LayoutParams(0, DensityUtil.dip2px(40), 1);
		okLp.setMargins(DensityUtil.dip2px(24), 0, 0, 0);
		root_btn.addView(okBtn, okLp);	
	}
	
	/**
	 * The header text view is created only while infoView is still null, so repeated calls replace
	 * the text instead of stacking views. A missing paidAmount shows as 0.00. A missing orderNum,
	 * serviceName or refundAmount prints as "null" through string concatenation. payMethodType is
	 * compared as text: 1 or "1" picks the first payment label, and anything else, null included,
	 * picks the other.
	 */
	public void initData(Map map){
		Log.i("info", map.toString());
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
				"订单编号："   +  map.get("orderNum") 
				+ "\n服务项目：" + map.get("serviceName")
				+ "\n"
				+ "项目费用：￥" + (map.get("paidAmount") == null?"0.00" : (map.get("paidAmount") + ""))
				+ "\n支付方式：" + (("" + map.get("payMethodType")).equals("1")? "微信支付" : "支付宝支付")
				+ "\n实际退费：￥"+ map.get("refundAmount")
				);
	}
	
	public void initPromptView(){
		StyledTextView promptView = new StyledTextView(context);
		promptView.setPadding(
				DensityUtil.dip2px(12), DensityUtil.dip2px(5), 
				DensityUtil.dip2px(12), DensityUtil.dip2px(5));
		promptView.setText(promptText);
		promptView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		promptView.setTextColor(getResources().getColor(R.color.color_price));
		LayoutParams promptParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.addView(promptView, promptParams);
	}
	
	@Override
	public void onClick(View v) {
		// The ids come from initBtn, and clicks from any other view are ignored.
		switch(v.getId()){
		case 1000: this.finish(); break;
		case 1001: toRefundPackForm(); break;
		default: break;
		}
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPromptView();
		initBtn();
	}


	/**
	 * 提交套餐退单
	 */
	public void toRefundPackForm(){
		// Sends the current user id, the app code and the inherited order id, and passes this
		// activity's context to HttpClient.
		Map map = new HashMap();
		map.put("uid", AppConfig.getUserId(context));
		map.put("appcode", AppConfig.appCode);
		map.put("order_id", orderId);
		new HttpClient().request(context, Request.Method.POST, "http://android.shop.example/index.php/v1.1.7/Corders/packagerefundpost", map, 
				new PackRefundResponseListener(this), 
				new PackRefundErrorListener(this));
	}


}
