/*
 * Shows the state name and, for state "2", a countdown on a main-looper Handler: initData resets
 * the count and runs the first tick at once, and each showRemain prints mm:ss, decrements and
 * posts the same HeaderTick again a second later. At zero it stops posting and calls the listener.
 * Detaching from the window drops any pending tick.
 */
package com.zennerel.library.order.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.util.Map;

/**
 * "订单状态：" and the order's state; an unpaid order (state "2") also counts down the seconds
 * left to pay (remainTime) and tells the out-time listener when they have run out.
 */
public class OrderHeaderView extends LinearLayout {
	final TextView stateView;
	final TextView remainView;
	final Handler handler = new Handler(Looper.getMainLooper());
	long remain;
	OnOutTimeListener onOutTimeListener;
	private HeaderTick tick;

	public interface OnOutTimeListener {
		void onOutTime();
	}

	public OrderHeaderView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		stateView = new TextView(context);
		stateView.setTextColor(Color.parseColor("#333333"));
		stateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		addView(stateView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		remainView = new TextView(context);
		remainView.setTextColor(Color.parseColor("#F04877"));
		remainView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		addView(remainView);
	}

	public void setOnOutTimeLintener(OnOutTimeListener listener) {
		onOutTimeListener = listener;
	}

	public void initData(Map order) {
		// Takes the state from the order itself; the two-argument form lets a caller pass another
		// state.
		initData(order, order.get("state") + "");
	}

	public void initData(Map order, String state) {
		stateView.setText("订单状态：" + order.get("stateName"));
		// Cancels any tick left from an earlier call so two countdowns never run at once.
		handler.removeCallbacksAndMessages(null);
		remain = 0;
		remainView.setText("");
		if ("2".equals(state)) {
			try {
				// A missing or non-numeric remainTime leaves remain at 0, so the first tick shows
				// the time-out at once.
				remain = Long.parseLong(order.get("remainTime") + "");
			} catch (NumberFormatException e) {
			}
			tick = new HeaderTick(this);
			tick.run();
		}
	}

	/** Shows the time left; at zero the listener hears that payment time is over. */
	void showRemain() {
		if (remain <= 0) {
			remainView.setText("支付已超时");
			if (onOutTimeListener != null)
				onOutTimeListener.onOutTime();
			return;
		}
		// 125 seconds shows 02:05; the count is decremented only after printing.
		remainView.setText(String.format("剩余支付时间 %02d:%02d", remain / 60, remain % 60));
		remain--;
		handler.postDelayed(tick, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
}
