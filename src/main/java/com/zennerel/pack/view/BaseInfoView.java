/*
 * Shows a detail screen's name, price and service length as three stacked text views on a white
 * panel. The constructor builds the views once, and initData fills them from the detail Map.
 */
package com.zennerel.pack.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

import java.util.Map;

/**
 * 服务/套餐基础信息: name, price and length under the cover of a detail screen.
 */
public class BaseInfoView extends LinearLayout {
	private StyledTextView nameView;
	private StyledTextView priceView;
	private StyledTextView timeView;

	public BaseInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		// The order of the addText calls sets the vertical order of name, price and time, and each
		// gets its own colour and size.
		nameView = addText(context, "#333333", 32);
		priceView = addText(context, "#F04877", 30);
		timeView = addText(context, "#999999", 24);
	}

	/**
	 * Creates a text view with the given colour and size, adds 3dp top and bottom padding, appends
	 * it to the panel, and returns it so initData can set its text.
	 */
	private StyledTextView addText(Context context, String color, int sizePx) {
		StyledTextView view = new StyledTextView(context);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(sizePx));
		view.setPadding(0, DensityUtil.dip2px(3), 0, DensityUtil.dip2px(3));
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	/** A package has no length of its own; its services are listed in the detail tab. */
	public void initData(Map data) {
		nameView.setText(data.get("serviceName") + "");
		// The price is shown after a yuan sign as sent, with no formatting.
		priceView.setText("￥" + data.get("price"));
		// A missing serviceTime leaves the line empty; 60, for example, shows 服务时长：60分钟.
		timeView.setText(data.get("serviceTime") == null ? "" : "服务时长：" + data.get("serviceTime") + "分钟");
	}
}
