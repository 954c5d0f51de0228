package com.zennerel.library.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

/** A note on the order's state (stateTip), e.g. that its time was changed. */
public class StateTipView extends TextView {

	public StateTipView(Context context) {
		super(context);
		setTextColor(Color.parseColor("#F04877"));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(6), DensityUtil.dip2px(12), DensityUtil.dip2px(6));
	}

	public void initData(java.util.Map order) {
		setText(order.get("stateTip") + "");
	}
}
