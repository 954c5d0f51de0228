/*
 * Rebuilds a bar of buttons from the order state each time initView runs: the note stays as child
 * 0, every later child is removed, then the state picks the note text and up to two buttons. Each
 * button carries an action id and the click listener stored when it was made, so
 * setOnclickLintener has to be called before initView for the buttons to respond.
 */
package com.zennerel.library.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

/**
 * The order's action bar: a note on the left and the actions the state allows on the right, each
 * a button whose id its click listener switches on: 3002 pay, 3004 refund detail, 3005 cancel,
 * 3006 book again, 3008 comment (or see it), 3009 and 3011 call the beautician, 3010 delete.
 */
public class CountdownView extends LinearLayout {
	private final TextView noteView;
	private View.OnClickListener onClickListener;

	public CountdownView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(6), 0);
		noteView = new TextView(context);
		noteView.setTextColor(Color.parseColor("#999999"));
		noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		addView(noteView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * Only buttons made after this call get the listener; existing buttons keep the old one.
	 */
	public void setOnclickLintener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	/** remain: seconds left to pay an unpaid order. */
	public void initView(Context context, String state, String commentState, long remain) {
		// Child 0 is the note view, so removal stops at one child; without this, repeated calls
		// would stack buttons.
		while (getChildCount() > 1)
			removeViewAt(1);
		if ("2".equals(state)) {
			// Seconds round up to whole minutes and never below 1: 61 gives 2, 60 gives 1, 0 gives
			// 1.
			noteView.setText(String.format("请在%d分钟内完成支付", Math.max(1, (remain + 59) / 60)));
			addButton(context, 3005, "取消订单");
			addButton(context, 3002, "立即支付");
		} else if ("0".equals(state)) {
			noteView.setText("订单已取消");
			addButton(context, 3010, "删除订单");
			addButton(context, 3006, "重新预约");
		} else if ("1".equals(state)) {
			noteView.setText("等待服务");
			addButton(context, 3005, "取消订单");
			addButton(context, 3009, "联系美容师");
		} else if ("4".equals(state)) {
			noteView.setText("服务已完成");
			addButton(context, 3010, "删除订单");
			// A commentState of "1" turns the same 3008 button into view comment instead of write
			// comment.
			addButton(context, 3008, "1".equals(commentState) ? "查看评论" : "评价订单");
		} else if ("5".equals(state) || "6".equals(state)) {
			noteView.setText("5".equals(state) ? "退款处理中" : "退款已完成");
			addButton(context, 3004, "退款详情");
		} else if ("9".equals(state)) {
			noteView.setText("预约时间已过");
			addButton(context, 3011, "联系美容师");
		} else if ("10".equals(state)) {
			noteView.setText("预约时间已修改");
			addButton(context, 3009, "联系美容师");
		} else {
			// Any other state clears the note and adds no button.
			noteView.setText("");
		}
	}

	private void addButton(Context context, int id, String text) {
		ComTextView button = new ComTextView(context);
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.parseColor("#F04877"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		button.setBackgroundResource(R.drawable.bg_stroke_r32);
		button.setOnClickListener(onClickListener);
		LayoutParams params = new LayoutParams(DensityUtil.dip2px(80), DensityUtil.dip2px(30));
		params.setMargins(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
		addView(button, params);
	}
}
