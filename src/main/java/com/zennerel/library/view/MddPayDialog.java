/*
 * Shows a payment dialog whose whole content is an MddPayView built in onCreate, so clear() and
 * update() need the dialog to have been created first. Taps on the cancel icon go to the
 * listener's onCancel, and a finished password entry goes to its onPay. update() formats the price
 * and balance to two decimals before passing them to the view.
 */
package com.zennerel.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.zennerel.library.gridpasswordview.OnPasswordChangedListener;
import com.zennerel.library.util.DensityUtil;

import java.text.DecimalFormat;

public class MddPayDialog extends Dialog implements View.OnClickListener, OnPasswordChangedListener {
	private MddPayView payView;
	private Context context;
	/**
	 * Always two decimals: 550 becomes "550.00" and 3.456 becomes "3.46".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	public OnActionClickListener onActionClickListener;

	public MddPayDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MddPayDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of whatever view currently has focus in this dialog.
		imm.hideSoftInputFromInputMethod(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 清除输入内容
	 */
	public void clear() {
		// payView is only assigned in initView, which onCreate runs.
		payView.pswView.clearPassword();
	}

	/**
	 * init the layout view
	 */
	public void initView() {
		payView = new MddPayView(context);
		payView.pswView.setOnPasswordChangedListener(this);
		// Only the cancel icon uses this class as its click listener, so onClick treats every
		// click as a cancel.
		payView.imgCancle.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(280), LinearLayout.LayoutParams.MATCH_PARENT);
		// 280dp wide, the same width as the view's title bar.
		setContentView(payView, params);
	}

	@Override
	public void onClick(View view) {
		if (onActionClickListener != null)
			onActionClickListener.onCancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside does not close the dialog, so cancelling goes through the icon and
		// onCancel.
		setCanceledOnTouchOutside(false);
		initView();
	}

	/*
	 * 以下为 实现密码输入控件的回调方法
	 */
	@Override
	public void onInputFinish(String psw) {
		// Runs when the password view reports that input is finished, and passes the entered text
		// on unchanged.
		if (onActionClickListener != null)
			onActionClickListener.onPay(psw);
	}

	@Override
	public void onTextChanged(String psw) {

	}

	public void setOnActionClickListener(
			OnActionClickListener onActionClickListener) {
		this.onActionClickListener = onActionClickListener;
	}

	/**
	 * Example: update(12.5, 100) shows "￥12.50" as the price and "100.00" after the balance label.
	 */
	public void update(double price, double balance) {
		payView.setTxtBalance(df.format(balance));
		payView.setTxtPrice(df.format(price));
	}

	public interface OnActionClickListener {
		/**
		 * 支付
		 */
		void onPay(String psw);

		void onCancel();
	}

}
