/*
 * Builds the home tab: a top bar with the city button, the title and the notice button, then a
 * salon list above a beautician list. The two lists show the salons and beauticians fields, which
 * SalonListCallback refills and SalonItemClickListener reads by position. onRefresh records the
 * city and posts for its salons, and the salon reply then calls getBeauticians for the first
 * salon. Both requests carry the city they were made for, and SalonListCallback drops a reply
 * whose city no longer matches.
 */
package com.zennerel.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.appoion.adapter.TextRowAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.widget.StyledTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the salons of the city (city from the top left, chosen among the served cities) and the
 * beauticians of the first salon; a row opens the salon or the beautician. "公告" shows the notice.
 */
public class HomeFragment extends Fragment {
	StyledTextView cityView;
	/**
	 * The city of the latest onRefresh; SalonListCallback compares its own city against this one.
	 */
	String city;
	final List salons = new ArrayList();
	final List beauticians = new ArrayList();
	TextRowAdapter salonAdapter;
	TextRowAdapter beauticianAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = HomeViews.page(getActivity());
		LinearLayout bar = new LinearLayout(getActivity());
		bar.setBackgroundColor(Color.WHITE);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
		cityView = HomeViews.text(getActivity(), "", 28, "#333333");
		// Ids 101 to 104 give the bar buttons and both lists fixed ids within this page.
		cityView.setId(101);
		cityView.setOnClickListener(new CityClickListener(this));
		bar.addView(cityView, new LinearLayout.LayoutParams(DensityUtil.dip2px(90), LinearLayout.LayoutParams.MATCH_PARENT));
		bar.addView(HomeViews.title(getActivity(), "首页"), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		StyledTextView noticeView = HomeViews.text(getActivity(), "公告", 28, "#F04877");
		noticeView.setId(102);
		noticeView.setOnClickListener(new NoticeClickListener(this));
		bar.addView(noticeView, new LinearLayout.LayoutParams(DensityUtil.dip2px(90), LinearLayout.LayoutParams.MATCH_PARENT));

		HomeViews.addSection(root, "美容院");
		ListView salonList = HomeViews.list(root, 103);
		salonAdapter = new TextRowAdapter(getActivity(), salons, "name", "address");
		salonList.setAdapter(salonAdapter);
		salonList.setOnItemClickListener(new SalonItemClickListener(this));
		HomeViews.addSection(root, "美容师");
		ListView beauticianList = HomeViews.list(root, 104);
		beauticianAdapter = new TextRowAdapter(getActivity(), beauticians, "beautiName", "score");
		beauticianList.setAdapter(beauticianAdapter);
		beauticianList.setOnItemClickListener(new BeauticianItemClickListener(this));
		// The first load uses the city stored in AppConfig.
		onRefresh(AppConfig.getCity(getActivity()));
		return root;
	}

	/** Shows the city and asks for its salons. */
	public void onRefresh(String city) {
		// A call made before onCreateView has no view to fill, so it does nothing and sends no
		// request.
		if (cityView == null)
			return;
		this.city = city;
		// Example: "杭州" shows as "杭州 ▾", and null or "" shows "选择城市".
		cityView.setText(city == null || city.length() == 0 ? "选择城市" : city + " ▾");
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("city", city);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/Beautyparlor/plist", params,
				new SalonListCallback(this, city));
	}

	/** Asks for the beauticians of the salon. */
	void getBeauticians(Object salonId) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("bp_id", salonId);
		// Only page 0 of the beauticians is requested.
		params.put("pages", 0);
		// The callback is given the city that is current when the request is made.
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/Beautician/blist", params,
				new BeauticianListCallback(this, city));
	}
}
