/*
 * Builds a wallet recharge screen whose main view fills the window, and opens a bottom payment-way
 * popup when that view is clicked. beOrder POSTs order parameters to the recharge endpoint, and
 * toNotifyWeb POSTs to the pay endpoint. The response listeners receive this activity. Before
 * starting a WeChat pay request, payByWX writes the order details into the application-wide
 * MddApplication.extras map. That map is shared state that other code can read once payment
 * finishes.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zennerel.android.R;
import com.zennerel.android.adapter.PayTypeAdapter;
import com.zennerel.android.wxpay.WxPayRequest;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.PopWdListView;
import com.zennerel.library.widget.wallet.OnRechargeViewClickListener;
import com.zennerel.library.widget.wallet.RechargeView;

import java.util.Map;

/**
 * 钱包->充值
 *
 */
public class MW2_RechargeMainActivity extends BaseActivity implements OnRechargeViewClickListener {
	// ---------------View------------------
	/** 充值主界面 */
	RechargeView rechargeView;
	/** 支付方式选择 */
	PopupWindow payWayPopup;

	// --------------Data-------------------
	/** 微信支付请求 */
	WxPayRequest wxPayRequest;
	Map params;
	
	//---------------Adapter----------------
	PayTypeAdapter payTypeAdapter;

	/**
	 * Sends the order map as a POST body. The listener is given this activity, the tag id and the
	 * same map, so its response handling can reach all three.
	 */
	public void beOrder(int orderTagId, Map mapParams) {

		new HttpClient().requestResponseByMap(HttpClient.POST, "https://android.wallet-app.example/index.php/v1.1.7/Wallet/recharge", mapParams,
				new RechargeResponseListener(this, orderTagId, mapParams));
	}

	public void initViewGroup() {
		rechargeView = new RechargeView(context);
		rechargeView.setOnClickListener(this);
		rechargeView.setBackgroundColor(Color.parseColor("#F3F3F6"));

		// Both dimensions match the parent, so the recharge view takes the whole content area.
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rechargeView, params1);
	}

	@Override
	public void onClick(View v) {
		selectPayWay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleVisible = true;
		titleBar.initText("悦享钱包", "兑换");
		initViewGroup();

		// The right-hand title text ("兑换") gets its own listener, separate from the recharge
		// view's click handling.
		titleBar.rightText.setOnClickListener(new ExchangeClickListener(this));
	}

	public void payByWX(String recharge_number, String rechargeId, String body, String price) {
		
		// These entries are written before the pay request is created. Every call overwrites the
		// previous order's values in the shared map. pay_way and pay_code are fixed values; the
		// rest come from the arguments or AppConfig.
		MddApplication.extras.put("uid", AppConfig.getUserId(context));
		MddApplication.extras.put("recharge_number", recharge_number);
		MddApplication.extras.put("pay_way", 1);
		MddApplication.extras.put("pay_code", "9000");
		MddApplication.extras.put("appcode", AppConfig.appCode);
		MddApplication.extras.put("price", price);
		
		wxPayRequest = new WxPayRequest(context, recharge_number,rechargeId
				, body, price);
		wxPayRequest.payByWXchat(context);
		wxPayRequest.setOnResultListener(new WxPayResultListener(this));

	}

	/**
	 * The first call builds the popup lazily and shows it. Each later call toggles it: a showing
	 * popup is dismissed, and a hidden one is shown again.
	 */
	public void selectPayWay() {
		if (payWayPopup == null) {

			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			// This black filler has alpha 55 of 255, a light dim. With height 0 and weight 1 it
			// takes all space the list leaves, so the list sits at the bottom of the full-screen
			// popup.
			View contentView = new View(context);
			contentView.setBackgroundColor(Color.BLACK);
			contentView.getBackground().setAlpha(55);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0);
			params.weight = 1;
			linearLayout.addView(contentView, params);

			PopWdListView popWdListView = new PopWdListView(context);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(popWdListView, params1);

			// The popup is full screen and focusable, so it receives touches and keys while shown.
			payWayPopup = new PopupWindow(linearLayout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			payWayPopup.setAnimationStyle(R.style.AnimBottom);
			payWayPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			payWayPopup
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			payWayPopup.setFocusable(true);

			payWayPopup.setBackgroundDrawable(new BitmapDrawable());

			payWayPopup.showAtLocation(getRootView(MW2_RechargeMainActivity.this),
					Gravity.CENTER, 0, 0);

			// Tapping the dimmed area above the list is routed to PopupDismissListener.
			contentView.setOnClickListener(new PopupDismissListener(this));

			popWdListView.setOnActionEndListener(new PayWayActionListener(this));
		} else {
			if (payWayPopup.isShowing()) {
				payWayPopup.dismiss();
			} else {
				payWayPopup.showAtLocation(getRootView(MW2_RechargeMainActivity.this),
						Gravity.CENTER, 0, 0);
			}
		}

	}

	/**
	 * Returns the first child of the window's content frame. It is used only as the anchor view
	 * that showAtLocation needs to find the window.
	 */
	private View getRootView(Activity context) {
		return ((ViewGroup) context.findViewById(android.R.id.content))
				.getChildAt(0);
	}

	/**
	 * POSTs the given map to the pay endpoint; the reply goes to PayNotifyResponseListener.
	 */
	public void toNotifyWeb(Map paramsMap) {
		new HttpClient().requestResponseByMap(HttpClient.POST, "https://android.wallet-app.example/index.php/v1.1.7/Wallet/pay", paramsMap,
				new PayNotifyResponseListener(this));
	}

}
