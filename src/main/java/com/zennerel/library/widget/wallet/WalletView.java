/*
 * Builds the wallet home in code: a coloured header with a label and the balance text, then one
 * tappable row per ENTRIES item. Each row's id is its index in ENTRIES, and onClick passes that id
 * to the host's listener as the type. The balance reads "0.00" until setBalance is called.
 */
package com.zennerel.library.widget.wallet;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

/**
 * Wallet home: the balance on top, then the entries 我的充值, 余额记录 and 重置支付密码; the
 * listener hears an entry with its index.
 */
public class WalletView extends LinearLayout implements View.OnClickListener {
	/**
	 * The order here fixes the type numbers the listener receives; reordering or inserting shifts
	 * them.
	 */
	private static final String[] ENTRIES = { "我的充值", "余额记录", "重置支付密码" };
	public TextView balanceText;
	private OnWalletClickListener listener;

	public WalletView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		header.setBackgroundColor(Color.parseColor("#F04877"));
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(140)));
		TextView label = new TextView(context);
		label.setText("账户余额(元)");
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		header.addView(label);
		balanceText = new TextView(context);
		balanceText.setText("0.00");
		balanceText.setTextColor(Color.WHITE);
		balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(60));
		header.addView(balanceText);
		for (int i = 0; i < ENTRIES.length; i++) {
			TextView entry = new TextView(context);
			// Only these rows get a click listener in this view, so getId in onClick is always an
			// entry index from 0 to ENTRIES.length - 1.
			entry.setId(i);
			entry.setText(ENTRIES[i]);
			entry.setGravity(Gravity.CENTER_VERTICAL);
			entry.setBackgroundColor(Color.WHITE);
			entry.setTextColor(Color.parseColor("#333333"));
			entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
			entry.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
			entry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
			entry.setOnClickListener(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
			// The first row sits 10 dp below the header; later rows sit a raw 1 px apart, a value
			// not converted from dp.
			params.topMargin = i == 0 ? DensityUtil.dip2px(10) : 1;
			addView(entry, params);
		}
	}

	public void setOnClicklistener(OnWalletClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the string as given; any number formatting is up to the caller.
	 */
	public void setBalance(String balance) {
		balanceText.setText(balance);
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onClick(v, v.getId());
	}
}
