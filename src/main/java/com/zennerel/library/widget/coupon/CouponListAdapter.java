/*
 * Builds each row as one fresh text view from a coupon map: money, title and, when endTime parses
 * as a number, its end date.
 */
package com.zennerel.library.widget.coupon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

// 优惠券列表：金额、名称和有效期
public class CouponListAdapter extends RowListAdapter {
	public CouponListAdapter(Context context, List coupons) {
		super(context, coupons);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item must be a Map; datas and context are inherited from RowListAdapter.
		Map coupon = (Map) datas.get(position);
		TextView row = new TextView(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		row.setTextColor(Color.parseColor("#333333"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		String end = "";
		try {
			// endTime is in seconds, multiplied by 1000 for Date and formatted in the device's
			// default time zone; a missing endTime becomes the text "null", fails to parse and
			// leaves the date out.
			end = "  有效期至" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(coupon.get("endTime") + "") * 1000));
		} catch (NumberFormatException e) {
		}
		// A missing money or title prints as "null".
		row.setText("￥" + coupon.get("money") + "  " + coupon.get("title") + end);
		return row;
	}
}
