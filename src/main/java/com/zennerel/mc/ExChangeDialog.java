/*
 * A dialog-style activity where the user types a coupon exchange code. onCreate removes the title
 * bar, sizes the window, then builds a vertical layout in code: a title, the input field kept in
 * codeInput, and a confirm button. The confirm button's listener is given this activity. The
 * activity finishes itself whenever it stops, so it never stays behind once another screen covers
 * it.
 */
package com.zennerel.mc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zennerel.android.R;
import com.zennerel.widget.StyledTextView;
import com.zennerel.library.util.DensityUtil;

/**
 * 兑换优惠码Dialog
 */
public class ExChangeDialog extends Activity {
	Context context;	//上下文
	EditText codeInput; //兑换码输入框
	Intent intent;		//传递过来的intent	
	private Display display;

	/**
	 * 布局初始化UI
	 */
	public void initView() {
		LinearLayout rl = new LinearLayout(context);
		rl.setBackgroundResource(R.drawable.bg_b1b1b1_4);
		rl.setOrientation(LinearLayout.VERTICAL);
		rl.setGravity(Gravity.CENTER);
		// The content is a fixed 280 dp wide and matches the parent's height; the window size set
		// in initWindow also limits what is shown.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(280), LayoutParams.MATCH_PARENT);
		this.setContentView(rl, params);
		StyledTextView mTextView = new StyledTextView(context);
		mTextView.setText("兑换优惠码");
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(26));
		mTextView.setTextColor(Color.parseColor("#666666"));
		LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pp1.setMargins(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(14));
		rl.addView(mTextView, pp1);
		codeInput = new EditText(context);
		codeInput.setHint("请输入兑换码");
		codeInput.setBackgroundResource(R.drawable.bg_b1b1b1_4);
		codeInput.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
		codeInput.setGravity(Gravity.CENTER_VERTICAL);
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		codeInput.setTextColor(Color.parseColor("#333333"));
		codeInput.setHintTextColor(Color.parseColor("#999999"));
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(250), DensityUtil.dip2px(40));
		p.setMargins(0, 0, 0, DensityUtil.dip2px(15));
		rl.addView(codeInput, p);
		StyledTextView confirmButton = new StyledTextView(context);
		confirmButton.setText("确定");
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setBackgroundResource(R.drawable.bg_f04877_35);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		confirmButton.setTextColor(Color.parseColor("#F04877"));
		LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(90), DensityUtil.dip2px(35));
		pp2.setMargins(0, 0, 0, DensityUtil.dip2px(15));
		rl.addView(confirmButton, pp2);
		// The listener receives the activity itself, so it can reach codeInput, which is
		// package-visible, when the button is clicked.
		confirmButton.setOnClickListener(new ExchangeConfirmClickListener(this));
	}

	/**
	 * 窗体属性初始化
	 */
	public void initWindow() {
		display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// initWindow runs before initView, so the window is already 250 dp by 40 dp when the
		// content is attached.
		params.height = DensityUtil.dip2px(40);
		params.width = DensityUtil.dip2px(250);
		getWindow().setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added. Here it comes even
		// before super.onCreate, and well ahead of setContentView in initView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		intent = getIntent();
		initWindow();
		initView();
	}

	@Override
	protected void onDestroy() {
		// The context reference is dropped on destroy, so initView cannot run after this point.
		context = null;
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Finishing on every stop means pressing home or opening another screen closes the dialog
		// rather than leaving it in the back stack.
		finish();
		super.onStop();
	}

}
