/*
 * Builds a vertical form in code: a text block with the chosen place's name and address, a
 * single-line house number field, and a confirm button wired to AddrConfirmListener. initData
 * works before or after the view exists: it always stores the place, and the text is shown at once
 * or at the end of onCreateView.
 */
package com.zennerel.appoion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;

/**
 * The place chosen for a home visit with its house number (id 8101); "确定" (8102) books it with
 * a salon of the place's city.
 */
public class AddrFragment extends Fragment {
	PoiInfo place;
	TextView placeView;
	EditText houseNumberView;

	public void initData(PoiInfo place) {
		this.place = place;
		// placeView is null until onCreateView runs, so an early call only keeps the place for
		// later.
		if (placeView != null)
			placeView.setText(place.name + "\n" + place.address);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F4"));
		placeView = new TextView(getActivity());
		placeView.setBackgroundColor(Color.WHITE);
		placeView.setTextColor(Color.parseColor("#333333"));
		placeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		placeView.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
		root.addView(placeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		houseNumberView = new EditText(getActivity());
		houseNumberView.setId(8101);
		houseNumberView.setSingleLine();
		houseNumberView.setHint("门牌号，如：3栋1201室");
		houseNumberView.setBackgroundColor(Color.WHITE);
		houseNumberView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		// The raw 1px top margin leaves a thin line of the gray background between the place text
		// and the input.
		params.setMargins(0, 1, 0, 0);
		root.addView(houseNumberView, params);
		TextView confirm = new TextView(getActivity());
		confirm.setId(8102);
		confirm.setText("确定");
		confirm.setGravity(android.view.Gravity.CENTER);
		confirm.setTextColor(Color.WHITE);
		confirm.setBackgroundResource(R.drawable.bt_r30);
		confirm.setOnClickListener(new AddrConfirmListener(this));
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		confirmParams.setMargins(DensityUtil.dip2px(30), DensityUtil.dip2px(27), DensityUtil.dip2px(30), 0);
		root.addView(confirm, confirmParams);
		// Shows a place that was stored before the views existed, so its text appears as soon as
		// the view is built.
		if (place != null)
			initData(place);
		return root;
	}
}
