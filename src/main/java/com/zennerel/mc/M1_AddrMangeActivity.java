/*
 * Lists the user's saved addresses. onCreate builds a grey vertical root holding a ListView, with
 * an "add new address" button below it. Every onResume rebuilds the request parameters and posts
 * to the address list endpoint, with a listener that holds this activity. List item clicks and the
 * button click are handled by separate listener classes, each given this activity.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.mc.adapter.AddressAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 常用地址管理
 */
public class M1_AddrMangeActivity extends BaseActivity {

	private ListView listView;
	private LinearLayout rootLayout;
	private StyledTextView newAddressButton;
	private final int addressType = 1;

	/**
	 * Package-visible, so code in the same package can reach the adapter through the activity.
	 */
	AddressAdapter adapter;
	private Map requestParams;

	// 初始化地址列表相关数据
	public void initData(Map requestParams) {
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://android.beauty.example/index.php/v1.1.7/Address/alist",
				requestParams, new AddressListResponseListener(this));
	}

	/**
	 * 初始化ListView,主内容展现
	 */
	public void initListView() {
		listView = new ListView(context);
		// An opaque grey 1 px line separates the address rows.
		listView.setDivider(new ColorDrawable(0xFF666666));
		listView.setDividerHeight(1);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adapter = new AddressAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		rootLayout.addView(listView, layoutParams);
	}

	// 初始化添加地址UI
	public void initNewBt() {
		newAddressButton = new StyledTextView(context);
		newAddressButton.setBackgroundResource(R.drawable.bg_f04877_15);
		newAddressButton.setGravity(Gravity.CENTER);
		newAddressButton.setText("添加新地址");
		newAddressButton.setTextColor(Color.parseColor("#F04877"));
		newAddressButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(26));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(220), DensityUtil.dip2px(30));
		layoutParams.setMargins(0, DensityUtil.dip2px(20), 0,
				DensityUtil.dip2px(20));
		rootLayout.addView(newAddressButton, layoutParams);
		newAddressButton.setOnClickListener(new NewAddressClickListener(this));
	}

	// 初始化请求的参数
	public Map initParams() {
		// appcode, beauty id and uid are put into the map once. City is overwritten on every call,
		// so a city change is picked up on the next resume while the uid stays the one first read.
		if (requestParams == null) {
			requestParams = new HashMap();
			requestParams.put("appcode", AppConfig.appCode);
			requestParams.put("bp_id", AppConfig.getBeautyId(context));
			requestParams.put("uid", AppConfig.getUserId(context));
		}
		requestParams.put("city", AppConfig.getCity(context));
		return requestParams;
	}

	public void initViewGroup() {
		rootLayout = new LinearLayout(context);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(rootLayout, layoutParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every path, RESULT_OK or not, ends in the superclass call. The inner switch has only a
		// default branch, so no request code gets special handling here.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			default:
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("常用地址", "");
		// rootLayout must exist before the list and the button are added. The list is added first,
		// so the button appears beneath it.
		initViewGroup();
		initListView();
		initNewBt();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list after the user returns from another screen.
		initData(initParams());
	}

}
