package com.zennerel.home;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/** Pieces the tab pages share: the page root, a title, a section heading and a list. */
class HomeViews {

	/** A vertical page that keeps clear of the 56dp tab bar drawn over its bottom. */
	static LinearLayout page(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F4"));
		root.setPadding(0, 0, 0, DensityUtil.dip2px(56));
		return root;
	}

	static StyledTextView text(Context context, String text, int sizePx, String color) {
		StyledTextView view = new StyledTextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(sizePx));
		view.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		return view;
	}

	/** The page title on a white bar 48dp high. */
	static StyledTextView title(Context context, String title) {
		StyledTextView view = text(context, title, 34, "#F04877");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.WHITE);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		return view;
	}

	static void addSection(LinearLayout page, String heading) {
		page.addView(text(page.getContext(), heading, 24, "#999999"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(32)));
	}

	static ListView list(LinearLayout page, int id) {
		ListView list = new ListView(page.getContext());
		list.setId(id);
		list.setDividerHeight(1);
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return list;
	}
}
