/*
 * Builds a package card in code: a header (id 9999) holding the package name and a purchase line,
 * with a FullListView of services below it. The list is backed by a PackAdapter over `datas`.
 * `initData` formats the purchase time, writes the header texts, refills `datas` from the map's
 * "list" and notifies the adapter. Subclasses add to `header` after this class's private `init`
 * has built it.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.adapter.PackAdapter;
import com.zennerel.library.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class P1_PackItemView extends RelativeLayout {

	/**
	 * Created in `init` before any subclass code runs, so subclasses can add views to it.
	 */
	protected RelativeLayout	header;

	protected ComTextView		txtName, txtTime;
	protected FullListView		lvPack;
	protected PackAdapter		pAdapter;
	/**
	 * The same list object is handed to PackAdapter, so it is refilled in place and never
	 * reassigned; the adapter sees the changes after `notifyDataSetChanged`.
	 */
	protected List<Map>			datas;
	@SuppressLint("SimpleDateFormat")
	protected SimpleDateFormat	sdf	= new SimpleDateFormat("yyyy.MM.dd");

	public P1_PackItemView(Context ctx)
	{
		super(ctx);
		init(ctx, null);
	}

	public P1_PackItemView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		init(ctx, attrs);
	}

	/**
	 * Because this method is private, subclass `init` methods with the same signature do not
	 * override it. It always runs in this constructor, before the subclass's own `init`.
	 */
	private void init(Context ctx, AttributeSet attrs)
	{
		setBackgroundResource(DrawableIds.icon_bg_white);
		header = new RelativeLayout(ctx);
		// The id lets `lvPack` be placed `BELOW` the header.
		header.setId(9999);
		header.setBackgroundResource(DrawableIds.icon_bg_999);
		LayoutParams hL = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(55));
		addView(header, hL);
		txtName = new ComTextView(ctx);
		txtName.setId(1001);
		txtName.setTextColor(Color.WHITE);
		txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LayoutParams l1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l1.setMargins(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12), 0);
		header.addView(txtName, l1);

		txtTime = new ComTextView(ctx);
		txtTime.setId(1002);
		txtTime.setPadding(0, DensityUtil.dip2px(4), 0, 0);
		txtTime.setTextColor(Color.WHITE);
		txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(20));
		LayoutParams l2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l2.addRule(BELOW, txtName.getId());
		l2.setMargins(DensityUtil.dip2px(12), 0, 0, 0);
		header.addView(txtTime, l2);

		lvPack = new FullListView(ctx);
		lvPack.setId(1003);
		// An ARGB value: light gray at alpha 0x66, about 40% opacity.
		lvPack.setDivider(new ColorDrawable(0x66E1E1E1));
		lvPack.setDividerHeight(1);

		LayoutParams l3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l3.addRule(BELOW, header.getId());
		l3.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		addView(lvPack, l3);

		datas = new ArrayList<Map>();
		pAdapter = new PackAdapter(ctx, datas);
		lvPack.setAdapter(pAdapter);
	}

	@SuppressWarnings({"unchecked" })
	public void initData(Context ctx, Map map)
	{
		try {
			// `payDate` is taken as seconds and converted to milliseconds, so 60 becomes 60000 ms.
			// A missing or non-numeric value makes the parse fail; the exception is swallowed and
			// nothing after this line runs, so the name, time and list keep their old values.
			String date = sdf.format(new Date(Long.parseLong("" + map.get("payDate")) * 1000L));
			txtName.setText("" + map.get("packageName"));
			txtTime.setText("购买时间： " + date + "      ￥" + map.get("packagePrice"));
			// Cleared first so that rebinding the same view replaces the services instead of
			// appending to them.
			datas.clear();
			List<Map> list = (List<Map>) map.get("list");
			// A package without a list shows no services.
			if (list != null)
				datas.addAll(list);
			pAdapter.notifyDataSetChanged();
		} catch (Exception e) {}
	}
}
