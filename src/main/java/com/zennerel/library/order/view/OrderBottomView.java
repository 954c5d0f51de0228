/*
 * Shows four lines of an order map in one text view: booking time, way of service, address, and
 * contact name with mobile.
 */
package com.zennerel.library.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The booking of an order: time, way of service, address and contact. */
public class OrderBottomView extends LinearLayout {
	private final TextView textView;

	public OrderBottomView(Context context) {
		super(context);
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(8));
		textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		textView.setLineSpacing(DensityUtil.dip2px(4), 1);
		addView(textView);
	}

	public void initData(Map order) {
		String time = "";
		try {
			// reserveTime is in seconds, so it is multiplied by 1000; a value that is not a number
			// leaves the time blank.
			time = new SimpleDateFormat("yyyy.MM.dd  HH:mm")
					.format(new Date(Long.parseLong(order.get("reserveTime") + "") * 1000));
		} catch (NumberFormatException e) {
		}
		// stype "1" means at-home service and any other value, null included, means at the shop; a
		// missing address or name prints as "null".
		textView.setText("预约时间：" + time + "\n服务方式：" + ("1".equals(order.get("stype") + "") ? "预约上门" : "预约到店")
				+ "\n服务地址：" + order.get("serviceAddress") + "\n联 系 人：" + order.get("nickname") + "  "
				+ order.get("mobile"));
	}
}
