/*
 * Four stacked rows filled from an order map: price, coupon, paid amount and way of payment. The
 * coupon row is set only through setCoupon and starts with no title and the unused text, so
 * initData never touches it.
 */
package com.zennerel.library.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.library.util.DensityUtil;

import java.util.Map;

/** The payment of an order: price, coupon, amount paid and the way it was paid. */
public class PayInfoView extends LinearLayout {
	private final TextView priceView, couponView, paidView, payTypeView;

	public PayInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(8));
		// row adds each view as it makes it, so this order fixes the rows from top to bottom.
		priceView = row(context);
		couponView = row(context);
		paidView = row(context);
		payTypeView = row(context);
		setCoupon("", "未使用");
	}

	private TextView row(Context context) {
		TextView view = new TextView(context);
		view.setTextColor(Color.parseColor("#666666"));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		view.setPadding(0, DensityUtil.dip2px(2), 0, DensityUtil.dip2px(2));
		addView(view);
		return view;
	}

	public void setCoupon(String title, String amount) {
		couponView.setText("优惠券：" + title + "  " + amount);
	}

	public void initData(Map order) {
		priceView.setText("订单金额：￥" + order.get("price"));
		paidView.setText("实付金额：￥" + order.get("paidAmount"));
		// Appending "" makes a number or null comparable as text; 1, 2 and 3 name the three
		// payment ways, and anything else, null included, reads as unpaid.
		String payType = order.get("payType") + "";
		payTypeView.setText("支付方式：" + ("1".equals(payType) ? "微信支付" : "2".equals(payType) ? "支付宝支付"
				: "3".equals(payType) ? "悦享钱包" : "未支付"));
	}
}
