/*
 * Lays out one reply entry as a RelativeLayout whose children are chained by fixed ids: avatar
 * (1000), name to its right (1001), content below the avatar (1002), a horizontal picture strip
 * (1003) and the time (1004) below the strip. The constructors build the views through init, which
 * ends by calling initPicsView. initData then fills them from a map, reusing the same image list
 * and adapter on every call so one view can be rebound to other data.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.DrawableIds;
import com.zennerel.library.adapter.PicAdapter;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 评价列表单条
 * 
 */
@SuppressLint({ "SimpleDateFormat", "UseSparseArrays" })
public class CommentByReplyItemView extends RelativeLayout {

	protected ImageView img;
	protected ComTextView txtName, txtContent, txtTime;
	protected HorizontalListView hv;
	// Minute resolution, formatted in the device's default time zone; one formatter per view.
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	protected ImageLoader instance;
	protected PicAdapter sAdapter;
	protected List images;

	public CommentByReplyItemView(Context context) {
		super(context);
		init(context, null);
	}

	public CommentByReplyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	@SuppressWarnings({ "deprecation" })
	public void init(Context context, AttributeSet attrs) {
		setBackgroundResource(DrawableIds.icon_com_bg);
		img = new ImageView(context);
		// These literal ids are the anchors for the RIGHT_OF, BELOW and ALIGN_LEFT rules below, so
		// changing one means updating every rule that names it.
		img.setId(1000);
		img.setImageResource(DrawableIds.icon_empty);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
		params0.setMargins(DensityUtil.dip2px(62), DensityUtil.dip2px(20), 0, 0);
		addView(img, params0);

		txtName = new ComTextView(context);
		txtName.setPadding(0, 0, DensityUtil.dip2px(10), 0);
		txtName.setId(1001);
		txtName.setGravity(Gravity.CENTER_VERTICAL);
		txtName.setTextColor(Color.parseColor("#333333"));
		txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40));
		params1.setMargins(DensityUtil.dip2px(10), DensityUtil.dip2px(20), 0, 0);
		params1.addRule(RelativeLayout.RIGHT_OF, 1000);
		addView(txtName, params1);

		txtContent = new ComTextView(context);
		txtContent.setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8));
		txtContent.setId(1002);
		txtContent.setTextColor(Color.parseColor("#333333"));
		txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Below the avatar but aligned with the name's left edge, so the content starts under the
		// name instead of under the avatar.
		params2.addRule(RelativeLayout.BELOW, 1000);
		params2.addRule(RelativeLayout.ALIGN_LEFT, 1001);
		addView(txtContent, params2);
		// Must come last in init: it creates hv, txtTime and images, which initData uses, and
		// txtTime anchors to the strip's id.
		initPicsView(context);
	}

	@SuppressWarnings("rawtypes")
	public void initData(Context context, Map map) {
		if (null == instance) {
			instance = ImageLoader.getInstance();
		}
		instance.displayImage("" + map.get("beauticianImage"), img, MddApplication.getBtcOptions(context, DensityUtil.dip2px(20)));
		txtName.setText(map.get("beauticianName") + " 美容老师");
		txtTime.setText(sdf.format(new Date(Long.parseLong("" + map.get("createTime")) * 1000)));
		txtContent.setText("" + map.get("content"));

		// Any exception in this block, such as a photolist that is not a List, hides the strip, and
		// the text set above stays.
		try {
			Object photoList = map.get("photolist");
			// Covers null, an empty string, an empty list and a value whose text is "null".
			if (null == photoList || ("" + photoList).equals("") || ("" + photoList).equals("[]") || ("" + photoList).equals("null")) {
				hv.setVisibility(View.GONE);
				return;
			} else {
				hv.setVisibility(View.VISIBLE);
			}

			@SuppressWarnings("unchecked")
			List<Map<Object, Object>> maps = (List<Map<Object, Object>>) photoList;
			if (null != maps && maps.size() > 0) {
				// images is the same list the adapter was given, so clearing and refilling it and
				// then calling notifyDataSetChanged shows the new pictures; only the first call
				// creates the adapter and attaches it to the strip.
				images.clear();
				images.addAll(maps);
				if (null == sAdapter) {
					sAdapter = new PicAdapter(context, images);
					hv.setAdapter(sAdapter);
				} else {
					sAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			hv.setVisibility(View.GONE);
		}
	}

	public void initPicsView(Context context) {
		images = new ArrayList();
		hv = new HorizontalListView(context, null);
		hv.setId(1003);
		// The strip has a fixed height and spans the width, aligned under the name like the
		// content text.
		LayoutParams ps = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px1(75));
		ps.addRule(RelativeLayout.ALIGN_LEFT, 1001);
		ps.addRule(RelativeLayout.BELOW, 1002);
		addView(hv, ps);

		txtTime = new ComTextView(context);
		txtTime.setId(1004);
		txtTime.setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8));
		txtTime.setTextColor(Color.parseColor("#999999"));
		txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_LEFT, 1003);
		params1.addRule(RelativeLayout.BELOW, 1003);
		addView(txtTime, params1);
	}
}
