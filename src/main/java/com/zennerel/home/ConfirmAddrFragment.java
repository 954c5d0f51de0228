/*
 * Holds the chosen place and shows its name and address in a text view. setPlace may be called
 * before or after the view exists, because onCreateView applies a place that was stored earlier.
 * The confirm button hands the place to the OnCustomListener through AddrConfirmClickListener. The
 * caller must set that listener; the fragment never creates one itself.
 */
package com.zennerel.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.android.R;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.widget.StyledTextView;

/** Step 2 of the custom location: the chosen place and "确定" (id 8202), which hands it on. */
public class ConfirmAddrFragment extends Fragment {
	PoiInfo place;
	StyledTextView placeView;
	OnCustomListener onCustomListener;

	public interface OnCustomListener {
		void onCustom(PoiInfo place);
	}

	public void setOnCustomListener(OnCustomListener listener) {
		onCustomListener = listener;
	}

	public void setPlace(PoiInfo place) {
		this.place = place;
		// Before onCreateView, placeView is null, so only the field is stored.
		if (placeView != null)
			placeView.setText(place.name + "\n" + place.address);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F4"));
		// Starts empty; the name and address go on two lines once a place is set.
		placeView = HomeViews.text(getActivity(), "", 26, "#333333");
		placeView.setId(8201);
		placeView.setBackgroundColor(Color.WHITE);
		placeView.setMinHeight(DensityUtil.dip2px(48));
		root.addView(placeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		StyledTextView confirm = HomeViews.text(getActivity(), "确定", 28, "#FFFFFF");
		confirm.setId(8202);
		confirm.setGravity(Gravity.CENTER);
		confirm.setBackgroundResource(R.drawable.bt_r30);
		confirm.setOnClickListener(new AddrConfirmClickListener(this));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		// 30dp side margins and a 27dp top gap keep the 40dp button inset below the place text.
		params.setMargins(DensityUtil.dip2px(30), DensityUtil.dip2px(27), DensityUtil.dip2px(30), 0);
		root.addView(confirm, params);
		// Shows a place that was set before the view was built.
		if (place != null)
			setPlace(place);
		return root;
	}
}
