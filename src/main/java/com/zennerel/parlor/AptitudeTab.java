/*
 * Builds the salon qualifications tab from an inflated layout inside a ScrollLimitView, then posts
 * the honour request for parlorId. Name and address arrive separately through setParlorInfo, and
 * AptitudeCallback delivers the phone number and pictures to showHonours. Because showParlorInfo
 * runs both at view creation and on setParlorInfo, the name and address appear whichever of the
 * two comes first.
 */
package com.zennerel.parlor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The salon's qualifications tab: name, phone and address, then its honour and licence pictures. */
public class AptitudeTab extends Fragment {
	/**
	 * The salon id sent as bp_id in the honour request.
	 */
	final int parlorId;
	private MyMainScrollView mainScrollView;
	private String name;
	private String address;
	TextView nameView, phoneView, addressView;
	LinearLayout certificateLayout;

	public AptitudeTab(int parlorId) {
		this.parlorId = parlorId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitView scrollView = new ScrollLimitView(getActivity());
		// setMyMainScrollView must be called before this line for the inner scroll view to receive
		// the main scroll view.
		scrollView.setMyMainScrollView(mainScrollView);
		View layout = inflater.inflate(R.layout.activity_aptitude, scrollView, false);
		scrollView.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		nameView = (TextView) layout.findViewById(R.id.aptitude_name);
		phoneView = (TextView) layout.findViewById(R.id.aptitude_phone);
		addressView = (TextView) layout.findViewById(R.id.aptitude_address);
		certificateLayout = (LinearLayout) layout.findViewById(R.id.aptitude_certificate_layout);
		// Shows name and address here if setParlorInfo has already been called.
		showParlorInfo();
		Map params = new HashMap();
		params.put("bp_id", parlorId);
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.parlor.example/index.php/v1.1.7/Beautyparlor/bphonor",
				params, new AptitudeCallback(this));
		return scrollView;
	}

	public void setMyMainScrollView(MyMainScrollView scrollView) {
		mainScrollView = scrollView;
	}

	/** Name and address of the salon, from the salon screen's base info. */
	public void setParlorInfo(String name, String address) {
		this.name = name;
		this.address = address;
		// Before onCreateView, nameView is null, so the values are only stored and are shown later
		// when the view is created.
		showParlorInfo();
	}

	private void showParlorInfo() {
		// Both the view and the name must exist; the address is shown with the name and is not
		// checked separately.
		if (nameView != null && name != null) {
			nameView.setText(name);
			addressView.setText(address);
		}
	}

	void showHonours(Map info) {
		phoneView.setText(info.get("telephone") + "");
		// The old pictures are removed first, so a repeated reply does not add them twice.
		certificateLayout.removeAllViews();
		List images = (List) info.get("honorlist");
		// With no honorlist the phone is still shown, but the picture row stays empty.
		if (images == null)
			return;
		// One LayoutParams object serves every picture, so each is 200dp by 150dp with 12dp
		// margins on both sides.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(200), DensityUtil.dip2px(150));
		params.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
		for (Object url : images) {
			ImageView image = new ImageView(getActivity());
			certificateLayout.addView(image, params);
			ImageLoader.getInstance().displayImage(url + "", image);
		}
	}
}
