/*
 * Builds an order-package row in code: an icon, a fixed tag label, a single-line title, a
 * right-aligned price and a multi-line service list under the title. The children are placed with
 * RelativeLayout rules that point at the hard-coded ids 1001 to 1005. `initData` fills the service
 * list from the map's "list" entries, and `setPrice` sets the title, loads the icon through
 * Universal Image Loader and sets the price. The `show` flag decides whether each service line
 * gets remaining/total counts, so it must be set before `initData` runs.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class OrderPackItemView extends RelativeLayout {

	/**
	 * Only `initData` reads this flag, so a change shows up only after the next `initData` call.
	 */
	public boolean				show		= true;

	protected ImageView			img;
	protected ComTextView		txtTag;
	protected ComTextView		tvTitle, tvPrice, tvserviceList;

	/**
	 * Fetched on the first `setPrice` call and reused after that.
	 */
	protected ImageLoader		instance;

	public OrderPackItemView(Context context)
	{
		super(context);
		init(context);
	}

	public void init(Context context)
	{
		setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		img = new ImageView(context);
		// The tag (`RIGHT_OF`) and the service list (`RIGHT_OF`) both refer to this id, so the ids
		// must stay distinct within this layout.
		img.setId(1001);
		img.setImageResource(DrawableIds.icon_empty);
		LayoutParams lp = new LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));

		addView(img, lp);

		txtTag = new ComTextView(context);
		txtTag.setText("套餐");
		txtTag.setId(1002);
		txtTag.setTextColor(Color.WHITE);
		txtTag.setBackgroundResource(DrawableIds.bg_stroke_10);
		txtTag.setPadding(DensityUtil.dip2px1(6), DensityUtil.dip2px1(2), DensityUtil.dip2px1(6),
				DensityUtil.dip2px1(2));
		txtTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		LayoutParams l2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l2.addRule(RelativeLayout.RIGHT_OF, 1001);
		// The left margin of 8dp matches the service list's left margin, so the tag and the
		// service lines start in the same column right of the icon.
		l2.setMargins(DensityUtil.dip2px(8), 0, DensityUtil.dip2px(3), 0);
		addView(txtTag, l2);

		tvTitle = new ComTextView(context);
		tvTitle.setSingleLine();
		tvTitle.setId(1003);
		tvTitle.setBackgroundColor(Color.WHITE);
		tvTitle.setPadding(DensityUtil.dip2px1(2), DensityUtil.dip2px1(2), DensityUtil.dip2px1(6), DensityUtil.dip2px1(3));
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		tvTitle.setTextColor(Color.parseColor("#333333"));

		LayoutParams l3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title follows the tag on the same row; being single-line with an end ellipsis, long
		// titles are cut with "…".
		l3.addRule(RelativeLayout.RIGHT_OF, 1002);
		l3.setMargins(DensityUtil.dip2px(3), 0, DensityUtil.dip2px(3), 0);
		addView(tvTitle, l3);

		tvPrice = new ComTextView(context);
		tvPrice.setSingleLine();
		tvPrice.setId(1004);
		tvPrice.setEllipsize(TextUtils.TruncateAt.END);

		// Caps the price width so a long price string is ellipsized at the end.
		tvPrice.setMaxWidth(DensityUtil.dip2px1(240));
		tvPrice.setBackgroundColor(Color.WHITE);
		tvPrice.setPadding(DensityUtil.dip2px1(2), DensityUtil.dip2px1(2), DensityUtil.dip2px1(6), DensityUtil.dip2px1(3));
		tvPrice.setEllipsize(TextUtils.TruncateAt.END);
		tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		tvPrice.setTextColor(Color.parseColor("#333333"));
		LayoutParams l4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The price is anchored only to the parent's right edge, not to the title.
		l4.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		addView(tvPrice, l4);

		tvserviceList = new ComTextView(context);
		tvserviceList.setId(1005);
		tvserviceList.setLineSpacing(DensityUtil.dip2px(3), 1);
		tvserviceList.setBackgroundColor(Color.WHITE);
		tvserviceList.setPadding(0, 0, 0, DensityUtil.dip2px(10));
		// This call replaces all four padding values set on the line above, so the bottom padding
		// ends up as 0.
		tvserviceList.setPadding(DensityUtil.dip2px1(2), 0, DensityUtil.dip2px1(6), 0);
		tvserviceList.setEllipsize(TextUtils.TruncateAt.END);
		tvserviceList.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		tvserviceList.setTextColor(Color.parseColor("#999999"));
		LayoutParams l5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l5.setMargins(DensityUtil.dip2px(8), DensityUtil.dip2px(5), 0, 0);
		// Below the title and right of the icon, so the list sits under the tag/title row.
		l5.addRule(RelativeLayout.BELOW, 1003);
		l5.addRule(RelativeLayout.RIGHT_OF, 1001);
		addView(tvserviceList, l5);
	}

	/**
	 * Reads `map.get("list")` as a list of maps and builds one text line per entry. For example,
	 * with `show` true, two entries give "A    30分钟   2/5\nB    45分钟   1/3". Any exception (null
	 * map, no list, an entry that is not a Map) is swallowed before `setText`, so the previous
	 * text stays.
	 */
	public void initData(Context ctx, Map map)
	{
		try {
			List list = (List) map.get("list");
			String tags = "";
			for (int i = 0; i < list.size(); i++) {
				Map m = (Map) list.get(i);
				if (show) {
					// String concatenation turns a missing key into the text "null" rather than
					// failing.
					tags += m.get("serviceName") + "    " + m.get("serviceTime") + "分钟   " + m.get("serviceRemain")
							+ "/" + m.get("serviceTotal");
				} else {
					tags += m.get("serviceName") + "    " + m.get("serviceTime") + "分钟 ";
				}
				// A newline goes only between entries, so there is no trailing empty line.
				if (i != list.size() - 1) {
					tags += "\n";
				}
			}
			tvserviceList.setText(tags);

		} catch (Exception e) {
		}
	}

	/**
	 * The title and the image are replaced on each call.
	 */
	public void setPrice(Context ctx, String price, String imageUrl, String title)
	{
		tvTitle.setText(title);
		if (instance == null) {
			instance = ImageLoader.getInstance();
		}
		// The `img` view shows `DrawableIds.icon_empty` until the loader replaces it, using
		// display options from `MddApplication.getBtcOptions`.
		instance.displayImage(imageUrl, img, MddApplication.getBtcOptions(ctx, DensityUtil.dip2px(3)));
		// The price is written only while the view is still empty, so a later call with a
		// different price keeps the first one.
		if (tvPrice.getText().toString().length() < 1) {
			tvPrice.setText("￥" + price);
		}
	}
}
