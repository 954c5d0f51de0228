/*
 * Builds the appointment form in code and takes back what the time screen returns. onCreate adds
 * four groups into the contentLayout supplied by the base class, in order: the contact rows, the
 * time and address rows, the beautician and project rows, then the book button. When contentLayout
 * is still null, each builder first runs the builder for the rows above it, through initLayout at
 * the bottom of the chain. So calling one builder alone still lays out everything before it. Row
 * taps, the book button and the title bar's right button go to separate listener classes that
 * receive this activity. A popup built by initCheck offers home visit or in-store service.
 */
package com.zennerel.appoion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.ContactInfoRow;
import com.zennerel.widget.IconTextView;
import com.zennerel.widget.LabeledRow;

/**
 * 
 *填写预约界面A1
 * 
 * 
 */
public class A1_AppoionActivity extends BaseAppointmentActivity{
	
	/** 预约时间选择ID */
	final int timeRequestCode = 1;
	/**
	 * Request codes for the address, beautician and project screens; of the four codes, only
	 * timeRequestCode is read back in onActivityResult.
	 */
	final int addressRequestCode = 2;
	final int beauticianRequestCode = 3;
	final int projectRequestCode = 4;
	/** 预约时间行 */
	private LabeledRow timeRow;
	/** 美容师行 */
	private LabeledRow beauticianRow;
	/** 项目美容行 */
	private LabeledRow projectRow;
	/** 预约信息检查弹出页 */
	PopupWindow servicePopup;

	/**
	 * 屏幕背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha covers the whole activity, so 0.5f shows it half-transparent and 1f
		// restores it fully.
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/** 检查到店还是上门 */
	public void checkServiceWay() {
		// The first call builds the popup and shows it under the title bar. Later calls toggle it,
		// dismissing it when it is showing and showing it again otherwise, so the same view and
		// listeners are reused.
		if (servicePopup == null) {
			servicePopup = new PopupWindow(initCheck(),
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			servicePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			servicePopup
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			servicePopup.setFocusable(true);
			servicePopup.setOnDismissListener(new PopupDismissListener(this));
			servicePopup.setBackgroundDrawable(new BitmapDrawable());
			servicePopup.showAsDropDown(titleBar);
		} else {
			if (servicePopup.isShowing()) {
				servicePopup.dismiss();
			} else {
				servicePopup.showAsDropDown(titleBar);
			}
		}
	}

	/** 设置预约时间和预约地址 */
	public void initAppoTimeAndAddressView(Context context) {
		if (contentLayout == null) {
			initLinkInfoView(context);
		}
		// The time row is kept in a field so onActivityResult can write the chosen date into it;
		// the address row stays local.
		timeRow = new LabeledRow(context);
		LayoutParams timeRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48));
		timeRowParams
				.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
		timeRow.labelView.setText("预约时间：");
		timeRow.valueView.setHint("请选择服务时间");
		timeRow.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
		contentLayout.addView(timeRow, timeRowParams);
		View timeLine = new View(context);
		timeLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
		// The height of 1 goes in as a raw pixel value, unlike the converted row heights, which
		// gives a thin line between the two rows.
		LayoutParams timeLineParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(timeLine, timeLineParams);
		
		LabeledRow addressRow = new LabeledRow(context);
		LayoutParams addressRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48));
		addressRow.labelView.setText("服务地址：");
		addressRow.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
		contentLayout.addView(addressRow, addressRowParams);
		
		// Here only the value views take clicks, while the beautician and project rows below take
		// clicks on the whole row.
		timeRow.valueView.setOnClickListener(new TimeRowClickListener(this, context));
		addressRow.valueView.setOnClickListener(new AddressRowClickListener(this, context));
	}

	/** 设置预约按钮 */
	public void initBt(Context context) {
		if (contentLayout == null) {
			initCosAndProjectView(context);
		}
		TextView button = new TextView(context);
		button.setGravity(Gravity.CENTER);
		button.setText("预约");
		button.setBackgroundResource(R.drawable.bt_r30);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(context, 28));
		button.setTextColor(Color.WHITE);
		LayoutParams bParams = new LayoutParams(
				DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context,
						40));
		bParams.setMargins(0, DensityUtil.dip2px(context, 27), 0, 0);
		contentLayout.addView(button, bParams);
		
		button.setOnClickListener(new BookButtonListener(this, context));
	}

	/** 检查到家或到店 */
	@SuppressLint("NewApi") public View initCheck() {
		// Builds on the inherited context field rather than a parameter, unlike the other
		// builders.
		LinearLayout checkServiceLayout = new LinearLayout(context);
		checkServiceLayout.setOrientation(LinearLayout.VERTICAL);
		checkServiceLayout.setBackgroundColor(Color.parseColor("#00000000"));
		checkServiceLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(DensityUtil.dip2px(context, 55),
				DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 55), 0);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		IconTextView homeBt = new IconTextView(context);
		homeBt.setImageLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				DensityUtil.dip2px(context, 50)));
		homeBt.setTextAndImagePadding(context, 0, DensityUtil.dip2px(context, 15), 0,
				DensityUtil.dip2px(context, 15));
		homeBt.setTextView(Color.parseColor("#999999"),
				DensityUtil.px2sp(context, 24), "预约上门");
		homeBt.setImageView(R.drawable.order_home);
		// Width 0 with weight 1 for both buttons splits the white row evenly, so each option gets
		// half of the width left inside the 55 side paddings.
		layout.addView(homeBt, new LayoutParams(
				0, LayoutParams.WRAP_CONTENT,1f));
		IconTextView shopBt = new IconTextView(context);
		shopBt.setImageLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 50)));
		shopBt.setTextAndImagePadding(context, 0,
				DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
		shopBt.setTextView(Color.parseColor("#999999"),
				DensityUtil.px2sp(context, 24), "预约到店");
		shopBt.setImageView(R.drawable.order_shop);
		layout.addView(shopBt, new LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1f));
		// Height 0 with weight 1 lets this translucent black view fill all the height below the
		// white row; a tap on it goes to OutsideClickListener.
		View nullView = new View(context);
		nullView.setBackgroundColor(Color.parseColor("#66000000"));
		LayoutParams nullViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1f);
		checkServiceLayout.addView(layout);
		checkServiceLayout.addView(nullView, nullViewParams);
		
		nullView.setOnClickListener(new OutsideClickListener(this));
		homeBt.setOnClickListener(new ServiceWayHomeListener(this));
		shopBt.setOnClickListener(new ServiceWayShopListener(this));
		return checkServiceLayout;
	}

	/** 设置美容师和预约项目的view */
	public void initCosAndProjectView(Context context) {
		if (contentLayout == null) {
			initAppoTimeAndAddressView(context);
		}
		beauticianRow = new LabeledRow(context);
		beauticianRow.labelView.setText("美 容 师：");
		beauticianRow.valueView.setHint("请选择美容师");
		LayoutParams beauticianRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48));
		beauticianRowParams.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
		contentLayout.addView(beauticianRow, beauticianRowParams);
		View beauticianLine = new View(context);
		beauticianLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
		LayoutParams beauticianLineParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(beauticianLine, beauticianLineParams);
		
		projectRow = new LabeledRow(context);
		projectRow.labelView.setText("预约项目：");
		projectRow.valueView.setHint("请选择美容项目");
		LayoutParams projectRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48));
		contentLayout.addView(projectRow, projectRowParams);
		
		beauticianRow.setOnClickListener(new BeauticianRowClickListener(this, context));
		projectRow.setOnClickListener(new ProjectRowClickListener(this, context));
	}

	/** 设置联系人信息的view */
	public void initLinkInfoView(Context context) {
		if (contentLayout == null) {
			initLayout(context);
		}
		// The name and phone rows take typed input through inputView rather than a picked value,
		// and neither row is kept in a field.
		ContactInfoRow nameRow = new ContactInfoRow(context);
		LayoutParams nameRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 48));
		nameRowParams
				.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
		nameRow.labelView.setText("联 系 人：");
		nameRow.inputView.setHint("请输入联系人姓名");
		contentLayout.addView(nameRow, nameRowParams);
		View nameLine = new View(context);
		nameLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
		LayoutParams nameLineParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		contentLayout.addView(nameLine, nameLineParams);
		ContactInfoRow phoneRow = new ContactInfoRow(context);
		LayoutParams phoneRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 48));
		phoneRow.labelView.setText("手机号码：");
		phoneRow.inputView.setHint("请输入手机号码");
		contentLayout.addView(phoneRow, phoneRowParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case timeRequestCode:
				// Only a successful time pick is handled: the string form of the returned "date"
				// extra becomes the time row's text. Other request codes and any non-OK result
				// pass straight on to super.
				timeRow.valueView.setText(data.getExtras().get("date").toString());
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both titleBar and contentLayout are used directly here, so the base onCreate has to
		// create them. With contentLayout already set, the builders' null guards do not fire, and
		// each builder runs exactly once.
		titleBar.setOnRightClickListener(new RightClickListener(this));
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		initLinkInfoView(context);
		initAppoTimeAndAddressView(context);
		initCosAndProjectView(context);
		initBt(context);
	}
}
