/*
 * Lays out services two per row through PairRowAdapter, whose getView calls cell for each item
 * index. Each cell turns its tap, through CellClickListener, into an item click on the ListView,
 * so the screen's OnItemClickListener gets the service's index as the id. setChecked only stores
 * the id and triggers no redraw.
 */
package com.zennerel.appoion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.util.List;
import java.util.Map;

/**
 * Services two to a row: picture, name, price and minutes; the chosen one is framed. A tap on a
 * cell is an item click of the list whose id is the service's index.
 */
public class ServiceGridAdapter extends PairRowAdapter {
	/**
	 * -1 means none chosen; it is compared as text with each service's id.
	 */
	private int checkedId = -1;

	public ServiceGridAdapter(Context context, List services) {
		super(context, services);
	}

	/** The service with this id is shown as chosen. */
	public void setChecked(int serviceId) {
		checkedId = serviceId;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports -1. The service's index reaches the item click listener through
		// CellClickListener, which passes it as the id.
		return -1;
	}

	@Override
	View cell(Map service, int index, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		// The string comparison lets an id stored as Integer or String match the int; e.g. id "12"
		// and checkedId 12 both read "12".
		boolean checked = (service.get("id") + "").equals(checkedId + "");
		cell.setBackgroundColor(Color.parseColor(checked ? "#F04877" : "#F0F0F4"));
		// The 2px padding leaves the background showing as a thin frame, pink when chosen and grey
		// otherwise.
		cell.setPadding(2, 2, 2, DensityUtil.dip2px(6));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(service.get("imageUrl") + "", image,
				MddApplication.getSquareSerOptions(context, 0));
		cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(100)));
		TextView name = new TextView(context);
		name.setSingleLine();
		name.setText(service.get("serviceName") + "");
		name.setTextColor(Color.parseColor(checked ? "#FFFFFF" : "#333333"));
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		name.setPadding(DensityUtil.dip2px(6), DensityUtil.dip2px(4), DensityUtil.dip2px(6), 0);
		cell.addView(name);
		TextView price = new TextView(context);
		// E.g. price 98 and serviceTime 60 read "￥98  60分钟"; a missing key prints "null".
		price.setText("￥" + service.get("price") + "  " + service.get("serviceTime") + "分钟");
		price.setTextColor(Color.parseColor(checked ? "#FFFFFF" : "#F04877"));
		price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(22));
		price.setPadding(DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), 0);
		price.setGravity(Gravity.LEFT);
		cell.addView(price);
		// parent is the list given to getView, so the tap becomes that list's item click at this
		// service's index.
		cell.setOnClickListener(new CellClickListener(parent, index));
		return cell;
	}
}
