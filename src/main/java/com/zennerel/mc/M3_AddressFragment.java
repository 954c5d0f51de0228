/*
 * Builds the second step of adding an address in code: a white row showing the place chosen in
 * step one, a house-number field and a save button. The chosen place arrives through setPlace,
 * which may run before or after the view exists, so both paths call showPlace. Tapping save goes
 * through SaveAddressClickListener, which checks the house number and then calls saveAddress; the
 * POST reply is handled by SaveAddressCallback.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.widget.StyledTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址第二步: 所选地点加上门牌号, 保存到服务器
 */
public class M3_AddressFragment extends Fragment {

	/**
	 * Set only by setPlace; saveAddress reads its city, address and name, so it must be set before
	 * save is tapped.
	 */
	PoiInfo place;
	StyledTextView placeView;
	EditText houseEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout rootLayout = new LinearLayout(getActivity());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The grey root shows through the gaps between the white rows.
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F4"));

		placeView = new StyledTextView(getActivity());
		placeView.setBackgroundColor(Color.WHITE);
		placeView.setGravity(Gravity.CENTER_VERTICAL);
		placeView.setMinHeight(DensityUtil.dip2px(48));
		placeView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		placeView.setTextColor(Color.parseColor("#333333"));
		placeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		rootLayout.addView(placeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout houseLayout = new LinearLayout(getActivity());
		houseLayout.setGravity(Gravity.CENTER_VERTICAL);
		houseLayout.setBackgroundColor(Color.WHITE);
		houseLayout.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		LinearLayout.LayoutParams houseParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
		// A 1-pixel top margin lets the grey root show as a thin line between the place row and
		// the house-number row.
		houseParams.topMargin = 1;
		rootLayout.addView(houseLayout, houseParams);

		StyledTextView houseTitle = new StyledTextView(getActivity());
		houseTitle.setText("门牌号：");
		houseTitle.setTextColor(Color.parseColor("#333333"));
		houseTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		houseLayout.addView(houseTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		houseEdit = new EditText(getActivity());
		houseEdit.setSingleLine();
		houseEdit.setHint("请输入楼号、门牌号");
		houseEdit.setBackgroundColor(Color.TRANSPARENT);
		houseEdit.setTextColor(Color.parseColor("#333333"));
		houseEdit.setHintTextColor(Color.parseColor("#999999"));
		houseEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
		houseLayout.addView(houseEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		StyledTextView saveButton = new StyledTextView(getActivity());
		saveButton.setText("保存");
		saveButton.setTextColor(Color.WHITE);
		saveButton.setGravity(Gravity.CENTER);
		saveButton.setBackgroundResource(R.drawable.bt_r30);
		saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		saveParams.setMargins(DensityUtil.dip2px(30), DensityUtil.dip2px(20), DensityUtil.dip2px(30), 0);
		rootLayout.addView(saveButton, saveParams);
		// The listener rejects an empty house number before calling saveAddress.
		saveButton.setOnClickListener(new SaveAddressClickListener(this));

		// Covers the case where setPlace ran before this view was built.
		showPlace();
		return rootLayout;
	}

	/** 第一步选中的地点 */
	public void setPlace(PoiInfo place) {
		this.place = place;
		showPlace();
	}

	/**
	 * Does nothing until both the view and a place exist; the place is shown as its name over its
	 * address on two lines.
	 */
	private void showPlace() {
		if (placeView != null && place != null)
			placeView.setText(place.name + "\n" + place.address);
	}

	/** 保存地址: address=地点, name=门牌号 */
	public void saveAddress(String houseNumber) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("city", place.city);
		// The address joins the place's address and name with a space, e.g. "Main Rd 5" and "Tower
		// A" give "Main Rd 5 Tower A"; the house number travels separately as name.
		params.put("address", place.address + " " + place.name);
		params.put("name", houseNumber);
		// The reply goes to SaveAddressCallback, which closes the hosting screen with RESULT_OK on
		// success.
		new HttpClient().requestResponseByMap(getActivity(), HttpClient.POST,
				"http://android.beauty.example/index.php/v1.1.7/Address/add", params,
				new SaveAddressCallback(this));
	}
}
