/*
 * Builds the wallet exchange form in code: a white row holding the code field and the scan button,
 * then a full-width exchange button below it. Both buttons use this view as their click listener,
 * and onClick forwards each tap to the one OnExchangeListener the host sets. The listener calls
 * carry only the tapped view, so the host reads the typed or scanned code from the public
 * codeEdit.
 */
package com.zennerel.library.widget.wallet;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

/** Wallet exchange: the code typed in (or scanned with 扫一扫) and the button 立即兑换. */
public class ExchangeView extends LinearLayout implements View.OnClickListener {
	public EditText codeEdit;
	private TextView scanButton;
	private OnExchangeListener listener;

	public ExchangeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.setBackgroundColor(Color.WHITE);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// The row is 48 dp high and sits 15 dp below the top; the code field and the scan button
		// both fill that height.
		LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		rowParams.topMargin = DensityUtil.dip2px(15);
		addView(row, rowParams);
		codeEdit = new EditText(context);
		codeEdit.setHint("请输入兑换码");
		codeEdit.setSingleLine();
		codeEdit.setBackgroundColor(Color.WHITE);
		codeEdit.setTextColor(Color.parseColor("#333333"));
		// The size from px2sp is set with COMPLEX_UNIT_PX, so setTextSize treats it as pixels.
		codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		codeEdit.setPadding(DensityUtil.dip2px(12), 0, 0, 0);
		// Width 0 with weight 1 lets the code field take all the width the scan button leaves.
		row.addView(codeEdit, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		scanButton = new TextView(context);
		scanButton.setText("扫一扫");
		scanButton.setGravity(Gravity.CENTER);
		scanButton.setTextColor(Color.parseColor("#F04877"));
		scanButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		scanButton.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		scanButton.setOnClickListener(this);
		row.addView(scanButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		TextView sendButton = new TextView(context);
		sendButton.setText("立即兑换");
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setTextColor(Color.parseColor("#F04877"));
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		sendButton.setBackgroundResource(R.drawable.bg_f04877_35);
		sendButton.setOnClickListener(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(42));
		params.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(30), DensityUtil.dip2px(12), 0);
		addView(sendButton, params);
	}

	/**
	 * Keeps one listener; a later call replaces it, and while none is set every tap is dropped.
	 */
	public void setOnClicklistener(OnExchangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null)
			return;
		// sendButton is only a local, so any view other than scanButton counts as the exchange
		// button.
		if (v == scanButton)
			listener.onScanCode(v);
		else
			listener.onSend(v);
	}
}
