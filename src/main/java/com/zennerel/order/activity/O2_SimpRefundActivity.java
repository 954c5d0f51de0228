/*
 * Refund-details screen built on BaseRefundActivity. After the base onCreate runs, it appends a
 * centred prompt, three labelled input rows made by the inherited initEditView, and a confirm
 * button to the inherited contentLayout, in that order.
 */
package com.zennerel.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.util.DensityUtil;

public class O2_SimpRefundActivity extends BaseRefundActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first, and the two calls after it add views in screen order, with
		// the info rows placed above the button.
		super.onCreate(savedInstanceState);
		initInfoView();
		initBtnSend();
	}

	public void initBtnSend(){
		sendButton = new StyledTextView(context);
		sendButton.setTextColor(Color.WHITE);
		sendButton.setText("确定");
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  DensityUtil.px2sp(28));
		sendButton.setBackgroundResource(R.drawable.bt_r30);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		params.setMargins(DensityUtil.dip2px(30), DensityUtil.dip2px(15), DensityUtil.dip2px(30), 0);
		contentLayout.addView(sendButton, params);
		// Clicks go to SimpRefundSendListener, which receives this activity.
		sendButton.setOnClickListener(new SimpRefundSendListener(this));
	}
	public void initInfoView() {
		StyledTextView t = new StyledTextView(context);
		t.setText("请填写接受退款的银行卡号");
		t.setGravity(Gravity.CENTER);
		t.setTextColor(Color.parseColor("#999999"));
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(14), DensityUtil.dip2px(12), DensityUtil.dip2px(4));
		contentLayout.addView(t, params);
		// The three returned views are kept in inherited fields; the last call passes 1 instead of
		// 0 for the bank row.
		cardHolderView = initEditView("持卡人：","请输入持卡人姓名",0);
		cardNumberView = initEditView("卡    号：","请输入银行卡号",0);
		bankView = initEditView("银    行：","请选择所属银行",1);
	}
}
