/*
 * Builds each order list row in code, as a white RelativeLayout with a 60dp picture on the left
 * and a three-line text block to its right. A state label is pinned to the right edge. All data
 * comes from the order Map at the given position, and each row is built anew on every getView
 * call.
 */
package com.zennerel.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.adapter.RowListAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Orders, one card each: picture, service, salon, time, price and the order's state. */
public class OrderListAdapter extends RowListAdapter {
	public OrderListAdapter(Context context, List orders) {
		super(context, orders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map order = (Map) datas.get(position);
		RelativeLayout row = new RelativeLayout(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		ImageView image = new ImageView(context);
		// The id 1001 is the anchor that the text block's RIGHT_OF rule refers to, so the two
		// values must stay equal.
		image.setId(1001);
		ImageLoader.getInstance().displayImage(order.get("imageUrl") + "", image,
				MddApplication.getSquareSerOptions(context, DensityUtil.dip2px(3)));
		row.addView(image, new RelativeLayout.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
		String time = "";
		try {
			// reserveTime is read as seconds and multiplied by 1000 for Date; for example, 60
			// becomes 60000 ms. A missing or non-numeric value throws NumberFormatException, which
			// leaves time empty.
			time = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(Long.parseLong(order.get("reserveTime") + "") * 1000));
		} catch (NumberFormatException e) {
		}
		TextView text = new TextView(context);
		text.setTextColor(Color.parseColor("#333333"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		text.setLineSpacing(DensityUtil.dip2px(3), 1);
		// The lines are the service name, the salon name (bpName), and then the time followed by
		// three spaces and the price with a yuan sign.
		text.setText(order.get("serviceName") + "\n" + order.get("bpName") + "\n" + time + "   ￥" + order.get("price"));
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.RIGHT_OF, 1001);
		textParams.setMargins(DensityUtil.dip2px(10), 0, 0, 0);
		row.addView(text, textParams);
		TextView state = new TextView(context);
		state.setTextColor(Color.parseColor("#F04877"));
		state.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		// Both values are compared as text. Only orderStatus "4" together with isComment "1" shows
		// 已评价; any other combination shows the server's stateName.
		boolean commented = "4".equals(order.get("orderStatus") + "") && "1".equals(order.get("isComment") + "");
		state.setText(commented ? "已评价" : order.get("stateName") + "");
		RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The state label has no vertical rule, so it sits at the top right of the row and may
		// overlap a long text block.
		stateParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		row.addView(state, stateParams);
		return row;
	}
}
