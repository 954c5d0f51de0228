/*
 * Builds the first step of adding an address: a keyword field, a search button and a result list,
 * all in code. Tapping search calls search, which queries the map SDK's PoiSearch within the
 * user's saved city, and PlaceResultListener passes the results back to showPlaces. places and
 * rows are kept in step by index, so a tapped row's position picks the matching PoiInfo in
 * PlaceItemClickListener. The search object is created on first use and destroyed with the
 * fragment.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zennerel.android.R;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.widget.StyledTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加地址第一步: 在当前城市搜索地点, 选中后进入第二步
 */
public class M3_SearchFragment extends Fragment {

	EditText keywordEdit;
	/**
	 * Parallel to rows: entry i here is the place shown in row i, read by position when a row is
	 * tapped.
	 */
	List<PoiInfo> places = new ArrayList<PoiInfo>();
	/**
	 * The list the SimpleAdapter was built on; it is changed in place and never replaced, so
	 * notifyDataSetChanged picks up new rows.
	 */
	private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	/**
	 * Created lazily by search and released in onDestroy.
	 */
	private PoiSearch poiSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout rootLayout = new LinearLayout(getActivity());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.WHITE);

		LinearLayout searchLayout = new LinearLayout(getActivity());
		searchLayout.setGravity(Gravity.CENTER_VERTICAL);
		searchLayout.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12),
				DensityUtil.dip2px(8));
		rootLayout.addView(searchLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		keywordEdit = new EditText(getActivity());
		keywordEdit.setSingleLine();
		keywordEdit.setHint("搜索小区、大厦、街道");
		keywordEdit.setBackgroundResource(R.drawable.bg_b1b1b1_4);
		keywordEdit.setPadding(DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8), 0);
		keywordEdit.setTextColor(Color.parseColor("#333333"));
		keywordEdit.setHintTextColor(Color.parseColor("#999999"));
		keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
		// Zero width with weight 1 lets the field take all space left beside the fixed 56dp
		// button.
		searchLayout.addView(keywordEdit, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(34), 1));

		StyledTextView searchButton = new StyledTextView(getActivity());
		searchButton.setText("搜索");
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setTextColor(Color.parseColor("#F04877"));
		searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		searchLayout.addView(searchButton, new LinearLayout.LayoutParams(DensityUtil.dip2px(56), LinearLayout.LayoutParams.MATCH_PARENT));
		searchButton.setOnClickListener(new PlaceSearchClickListener(this));

		ListView listView = new ListView(getActivity());
		adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlaceItemClickListener(this));
		rootLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return rootLayout;
	}

	/** 在当前城市按关键字搜索地点 */
	public void search() {
		String keyword = keywordEdit.getText().toString().trim();
		// Trimmed, so a field holding only spaces is refused before any search starts.
		if (keyword.length() == 0) {
			CusTomToast.showToast(getActivity(), "请输入地址关键字", 1000);
			return;
		}
		// Built once so the result listener is attached only once; later searches reuse it.
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(new PlaceResultListener(this));
		}
		poiSearch.searchInCity(new PoiCitySearchOption().city(AppConfig.getCity(getActivity())).keyword(keyword));
	}

	/** 显示搜索结果, null表示没有找到 */
	public void showPlaces(List<PoiInfo> found) {
		// Both lists are cleared first, so a search that finds nothing also removes the previous
		// results.
		places.clear();
		rows.clear();
		// A null list and an empty list show the same toast and leave the list empty.
		if (found == null || found.isEmpty()) {
			CusTomToast.showToast(getActivity(), "没有找到相关地址", 1000);
		} else {
			places.addAll(found);
			for (PoiInfo place : found) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", place.name);
				row.put("address", place.address);
				rows.add(row);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		if (poiSearch != null)
			poiSearch.destroy();
		super.onDestroy();
	}
}
