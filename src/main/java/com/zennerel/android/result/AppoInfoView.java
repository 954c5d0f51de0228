/*
 * Builds, in code, a RelativeLayout row for one order: a 40dp image at the left, two text lines to
 * its right, and a pink text pinned to the right edge and centered vertically. The constructor
 * creates the views once and exposes them as public fields. initData then fills them from an order
 * map, loading the image with ImageLoader and turning each value into text with + "", so a missing
 * key shows as "null".
 */
package com.zennerel.android.result;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.image.DisplayOptions;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ComTextView;

import java.util.Map;

/** The beautician of an order: avatar, name, salon and, on the right, the beautician's mobile. */
public class AppoInfoView extends RelativeLayout {
	public ImageView avatarView;
	public TextView nameView;
	public TextView shopNameView;
	public TextView mobileView;

	public AppoInfoView(Context context) {
		super(context);
		avatarView = new ImageView(context);
		// The ids 1001 to 1004 exist so that the RelativeLayout rules below can point at sibling
		// views; RIGHT_OF 1001 and BELOW 1002 break if these ids change.
		avatarView.setId(1001);
		LayoutParams avatarParams = new LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
		avatarParams.addRule(CENTER_VERTICAL);
		addView(avatarView, avatarParams);
		nameView = text(context, 1002, "#333333", 26);
		LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RIGHT_OF, 1001);
		nameParams.setMargins(DensityUtil.dip2px(10), 0, 0, 0);
		addView(nameView, nameParams);
		shopNameView = text(context, 1003, "#999999", 22);
		LayoutParams shopParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		shopParams.addRule(RIGHT_OF, 1001);
		shopParams.addRule(BELOW, 1002);
		shopParams.setMargins(DensityUtil.dip2px(10), DensityUtil.dip2px(4), 0, 0);
		addView(shopNameView, shopParams);
		mobileView = text(context, 1004, "#F04877", 22);
		LayoutParams mobileParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mobileParams.addRule(ALIGN_PARENT_RIGHT);
		mobileParams.addRule(CENTER_VERTICAL);
		addView(mobileView, mobileParams);
	}

	/**
	 * Creates a ComTextView with the given id and hex color; the size is passed through
	 * DensityUtil.px2sp and applied as a pixel unit.
	 */
	private static TextView text(Context context, int id, String color, int size) {
		ComTextView view = new ComTextView(context);
		view.setId(id);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(size));
		return view;
	}

	public void setMobile(String mobile) {
		mobileView.setText("电话：" + mobile);
	}

	/** The beautician of an order map; mobileVisibility is a View visibility for the mobile. */
	public void initData(Context context, Map order, int mobileVisibility) {
		ImageLoader.getInstance().displayImage(order.get("beauticianImage") + "", avatarView,
				DisplayOptions.getOptions(context, 20));
		nameView.setText(order.get("beauticianName") + "");
		shopNameView.setText(order.get("bpName") + "");
		setMobile(order.get("beauticianMobile") + "");
		mobileView.setVisibility(mobileVisibility);
	}

	/** As initData, for the map of an order's detail. */
	public void initData1(Context context, Map order, int mobileVisibility) {
		// Delegates unchanged to initData, so an order detail map must use the same keys:
		// beauticianImage, beauticianName, bpName and beauticianMobile.
		initData(context, order, mobileVisibility);
	}
}
