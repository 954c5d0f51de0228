/*
 * Builds the payment panel entirely in code as a white, horizontally centred vertical
 * LinearLayout. From top to bottom it holds a title bar with a close icon and a title, an amount
 * label, the price, the wallet balance, a thin divider, a password prompt and a GridPasswordView.
 * Each size goes through DensityUtil, so the layout scales with screen density. MddPayDialog
 * reaches the public icon and password view directly to attach its listeners. The setters replace
 * the placeholder amounts with formatted values.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.gridpasswordview.GridPasswordView;
import com.zennerel.library.util.DensityUtil;

public class MddPayView extends LinearLayout {
	/**
	 * Public so the dialog can attach its cancel click listener.
	 */
	public ImageView imgCancle;
	/**
	 * Public so the dialog can listen for password input and clear it.
	 */
	public GridPasswordView pswView;
	/**
	 * Kept as fields because setTxtPrice and setTxtBalance rewrite their text after layout.
	 */
	protected ComTextView txtPrice;
	protected ComTextView txtbalance;

	public MddPayView(Context context) {
		super(context);
		init(context, null);
	}

	public MddPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Both constructors call this; the attrs argument is not read.
	 */
	public void init(Context context, AttributeSet attrs) {
		// 设置背景色
		setBackgroundColor(Color.WHITE);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(VERTICAL);
		// 标题所在的布局
		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);

		// The bar is 280dp wide, matching the content width the dialog sets, with 11dp of space
		// above and 22dp below.
		LayoutParams barParams = new LayoutParams(DensityUtil.dip2px(280),
				DensityUtil.dip2px(42));
		barParams.setMargins(0, DensityUtil.dip2px(11), 0,
				DensityUtil.dip2px(22));

		this.addView(titleBar, barParams);

		// 关闭图标
		imgCancle = new ImageView(context);
		imgCancle.setId(1001);
		imgCancle
				.setImageResource(DrawableIds.abc_ic_clear_search_api_disabled_holo_light);

		// 关闭图标的布局参数
		LayoutParams btnParams = new LayoutParams(DensityUtil.dip2px(30),
				DensityUtil.dip2px(30));
		// The 12dp left margin keeps the icon off the panel edge; the title then follows 3dp to
		// its right.
		btnParams.setMargins(DensityUtil.dip2px(12), 0, 0, 0);
		titleBar.addView(imgCancle, btnParams);

		// 标题
		ComTextView txtTitle = new ComTextView(context);
		txtTitle.setText("示例钱包支付");
		txtTitle.setGravity(Gravity.CENTER_VERTICAL);
		txtTitle.setCompoundDrawablePadding(DensityUtil.dip2px(5));
		// The title gets an icon drawn to the left of its text, 5dp apart.
		txtTitle.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(DrawableIds.meidd), null, null, null);
		txtTitle.setTextColor(Color.parseColor("#333333"));
		// The size is given in raw pixels, using the value DensityUtil.px2sp returns for 24.
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(24));
		LayoutParams txtParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtParams.setMargins(DensityUtil.dip2px(3), 0, 0, 0);
		titleBar.addView(txtTitle, txtParams);

		// 应付金额标签
		ComTextView txtRep = new ComTextView(context);
		txtRep.setText("应付金额：");
		txtRep.setTextColor(Color.parseColor("#999999"));
		txtRep.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(20));
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(txtRep, layoutParams);

		txtPrice = new ComTextView(context);
		// Placeholder text, replaced when setTxtPrice is called.
		txtPrice.setText("￥550.00");
		txtPrice.setTextColor(Color.parseColor("#F64C3B"));
		txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(40));
		LayoutParams paramsPrice = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsPrice.setMargins(0, DensityUtil.dip2px(6), 0,
				DensityUtil.dip2px(22));
		addView(txtPrice, paramsPrice);

		// 钱包余额
		txtbalance = new ComTextView(context);
		// Placeholder, replaced when setTxtBalance is called.
		txtbalance.setText("示例钱包余额： ￥550.00");
		txtbalance.setTextColor(Color.parseColor("#333333"));
		txtbalance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(20));
		// Balance, divider, prompt and password box are all 256dp wide, so under centre gravity
		// their left edges line up.
		LayoutParams lprice = new LayoutParams(
				DensityUtil.dip2px(256), LayoutParams.WRAP_CONTENT);
		addView(txtbalance, lprice);

		// A 1dp grey line separating the balance from the password section.
		View bview = new View(context);
		bview.setBackgroundColor(Color.parseColor("#E1E1E1"));
		LayoutParams bviewParams = new LayoutParams(
				DensityUtil.dip2px(256), DensityUtil.dip2px(1));
		bviewParams.setMargins(0, DensityUtil.dip2px(8), 0,
				DensityUtil.dip2px(13));
		addView(bview, bviewParams);

		// 密码输入提示
		ComTextView txtPs = new ComTextView(context);
		txtPs.setText("请输入支付密码");
		txtPs.setTextColor(Color.parseColor("#999999"));
		txtPs.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtil.px2sp(20));
		LayoutParams params = new LayoutParams(
				DensityUtil.dip2px(256), LayoutParams.WRAP_CONTENT);
		addView(txtPs, params);
		// Added last, so it sits at the bottom, with 15dp below it.
		pswView = new GridPasswordView(context);
		LayoutParams passParams = new LayoutParams(
				DensityUtil.dip2px(256), DensityUtil.dip2px(40));
		passParams.setMargins(0, DensityUtil.dip2px(8), 0,
				DensityUtil.dip2px(15));
		addView(pswView, passParams);
	}

	public void setTxtBalance(String balance) {
		// Appends the already formatted amount to the fixed label: "12.50" shows as the label
		// followed by "￥12.50".
		txtbalance.setText("示例钱包余额： ￥" + balance);
	}

	public void setTxtPrice(String price) {
		// Only adds the currency sign, so "550.00" shows as "￥550.00".
		txtPrice.setText("￥" + price);
	}

}
