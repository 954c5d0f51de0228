/*
 * Lets the user pick a place. SearchClickListener sends the keyword to Baidu's POI search, and
 * PlaceResultListener fills places and rows, then refreshes the adapter. PlaceItemClickListener
 * hands the tapped PoiInfo to onChangeListener. places and rows are parallel lists, with one
 * PoiInfo for each displayed row. The PoiSearch is created in onCreateView and released in
 * onDestroy.
 */
package com.zennerel.appoion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zennerel.android.R;
import com.zennerel.appoion.adapter.TextRowAdapter;
import com.zennerel.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a place for a home visit: a keyword (id 8001) and "搜索" (8002) list the map's places of
 * the user's city; a tap hands the place to the change listener.
 */
public class SearchFragment extends Fragment {
	/**
	 * Kept at the same indexes as rows, because PlaceItemClickListener reads places at the tapped
	 * position.
	 */
	final List<PoiInfo> places = new ArrayList<PoiInfo>();
	/**
	 * Holds maps with the "name" and "address" keys, the two keys the adapter is given.
	 */
	final List rows = new ArrayList();
	TextRowAdapter adapter;
	EditText keywordView;
	/**
	 * Null until onCreateView runs, which is why onDestroy checks it.
	 */
	PoiSearch poiSearch;
	/**
	 * May stay null; taps are then ignored.
	 */
	OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void onChange(PoiInfo place);
	}

	/**
	 * Can be set before or after the view exists, since it is read only when a row is tapped.
	 */
	public void setOnChangeListener(OnChangeListener listener) {
		onChangeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F4"));
		LinearLayout bar = new LinearLayout(getActivity());
		bar.setBackgroundColor(Color.WHITE);
		bar.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(6), DensityUtil.dip2px(12), DensityUtil.dip2px(6));
		keywordView = new EditText(getActivity());
		keywordView.setId(8001);
		keywordView.setSingleLine();
		keywordView.setHint("请输入小区、大厦或街道名称");
		// A width of 0 with weight 1 lets the keyword field take all the width the button leaves.
		bar.addView(keywordView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView searchButton = new TextView(getActivity());
		searchButton.setId(8002);
		searchButton.setText("搜索");
		searchButton.setTextColor(Color.WHITE);
		searchButton.setBackgroundResource(R.drawable.bt_r30);
		searchButton.setPadding(DensityUtil.dip2px(14), DensityUtil.dip2px(6), DensityUtil.dip2px(14), DensityUtil.dip2px(6));
		searchButton.setOnClickListener(new SearchClickListener(this));
		bar.addView(searchButton);
		root.addView(bar);
		ListView listView = new ListView(getActivity());
		adapter = new TextRowAdapter(getActivity(), rows, "name", "address");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlaceItemClickListener(this));
		// A height of 0 with weight 1 gives the list all the space below the bar.
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// The result listener is registered here, before any search can be sent from the button.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new PlaceResultListener(this));
		return root;
	}

	@Override
	public void onDestroy() {
		// onDestroy can run without onCreateView having run, in which case poiSearch is still
		// null.
		if (poiSearch != null)
			poiSearch.destroy();
		super.onDestroy();
	}
}
