/*
 * Builds the rows of an order's services from the maps in datas, choosing the layout once from the
 * isPackage flag given at construction. In package mode each row is an OrderPackItemView that
 * receives the show flag and the price, cover and name stored by setPrice, then the row's own map,
 * so setShow and setPrice have to be called before the list draws. In plain mode each row is a
 * RelativeLayout built in code: a 40dp image on the left, name and duration stacked to its right,
 * and the price pinned to the right edge.
 */
package com.zennerel.android.adapter;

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
import com.zennerel.library.view.OrderPackItemView;

import java.util.List;
import java.util.Map;

/**
 * The services of an order. "N": one row per service (imageUrl, serviceName, servicePrice,
 * serviceTime); "Y": one package row (an OrderPackItemView over the package's service list, with
 * the price, cover and name given to setPrice). setShow decides whether package rows show the
 * services' remaining counts.
 */
public class ServiceAdapter extends RowListAdapter {
	/**
	 * True only for the exact string "Y"; null, "y" or "N" all give plain rows.
	 */
	private final boolean isPackage;
	/**
	 * Handed to every package row; defaults to true.
	 */
	private boolean show = true;
	/**
	 * Stay null until setPrice runs, and package rows then receive null.
	 */
	private String price, coverUrl, serviceName;

	public ServiceAdapter(Context context, List services, String isPackage) {
		super(context, services);
		// Calling equals on the literal keeps a null argument from throwing.
		this.isPackage = "Y".equals(isPackage);
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setPrice(String price, String coverUrl, String serviceName) {
		this.price = price;
		this.coverUrl = coverUrl;
		this.serviceName = serviceName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map service = (Map) datas.get(position);
		if (isPackage) {
			OrderPackItemView row = new OrderPackItemView(context);
			row.show = show;
			row.setPrice(context, price, coverUrl, serviceName);
			row.initData(context, service);
			return row;
		}
		RelativeLayout row = new RelativeLayout(context);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		ImageView image = new ImageView(context);
		// Ids 1001 to 1004 only need to be unique within this row; the RIGHT_OF and BELOW rules
		// below refer to them.
		image.setId(1001);
		// A missing imageUrl reaches the loader as the text "null" through the concatenation.
		ImageLoader.getInstance().displayImage(service.get("imageUrl") + "", image,
				MddApplication.getSquareSerOptions(context, DensityUtil.dip2px(3)));
		row.addView(image, new RelativeLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40)));
		TextView name = text(1002, service.get("serviceName") + "", "#333333");
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.RIGHT_OF, 1001);
		nameParams.setMargins(DensityUtil.dip2px(8), 0, 0, 0);
		row.addView(name, nameParams);
		// E.g. serviceTime 60 displays "60分钟".
		TextView time = text(1003, service.get("serviceTime") + "分钟", "#999999");
		RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeParams.addRule(RelativeLayout.RIGHT_OF, 1001);
		timeParams.addRule(RelativeLayout.BELOW, 1002);
		timeParams.setMargins(DensityUtil.dip2px(8), DensityUtil.dip2px(4), 0, 0);
		row.addView(time, timeParams);
		// E.g. servicePrice 99.00 displays "￥99.00"; a missing price shows "￥null".
		TextView price = text(1004, "￥" + service.get("servicePrice"), "#333333");
		RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		row.addView(price, priceParams);
		return row;
	}

	/**
	 * Shared builder for the row's text views: sets id, text and colour, and a 24-unit size passed
	 * through px2sp and applied as pixels.
	 */
	private TextView text(int id, String text, String color) {
		TextView view = new TextView(context);
		view.setId(id);
		view.setText(text);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		return view;
	}
}
