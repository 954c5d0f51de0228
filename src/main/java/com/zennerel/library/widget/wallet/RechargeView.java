/*
 * Builds the recharge form in code: a label, an amount field and a full-width recharge button.
 * Taps on the button come to onClick, which checks the amount before the host's listener hears
 * anything. The listener is passed only the button, so the host reads the value from the public
 * amountEdit.
 */
package com.zennerel.library.widget.wallet;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.CusTomToast;

/**
 * Recharge: the amount in yuan and the button 立即充值. The listener hears the button only when
 * the amount is above 0.
 */
public class RechargeView extends LinearLayout implements View.OnClickListener {
	public EditText amountEdit;
	private OnRechargeViewClickListener listener;

	public RechargeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		TextView label = new TextView(context);
		label.setText("充值金额(元)");
		label.setTextColor(Color.parseColor("#666666"));
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		label.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(15), 0, DensityUtil.dip2px(8));
		addView(label);
		amountEdit = new EditText(context);
		amountEdit.setHint("请输入充值金额");
		// Number input with the decimal flag and no signed flag, so the keyboard offers digits and
		// a point.
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		amountEdit.setBackgroundColor(Color.WHITE);
		amountEdit.setTextColor(Color.parseColor("#333333"));
		amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		amountEdit.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		addView(amountEdit, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		TextView button = new TextView(context);
		button.setText("立即充值");
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.parseColor("#F04877"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		button.setBackgroundResource(R.drawable.bg_f04877_35);
		button.setOnClickListener(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(42));
		params.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(30), DensityUtil.dip2px(12), 0);
		addView(button, params);
	}

	/**
	 * Overloads View's setOnClickListener by parameter type; it stores the one listener onClick
	 * calls, replacing any earlier one.
	 */
	public void setOnClickListener(OnRechargeViewClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Text that does not parse, such as an empty field or a lone ".", becomes 0 and so shows
		// the toast; "12.5" passes, "0" does not.
		double amount;
		try {
			amount = Double.parseDouble(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			amount = 0;
		}
		// The toast shows even when no listener is set; a positive amount with no listener does
		// nothing.
		if (amount <= 0)
			CusTomToast.showToast(getContext(), "请输入充值金额", 1000);
		else if (listener != null)
			listener.onClick(v);
	}
}
