/*
 * Builds the two-column works grid and wires it to the page's main scroll view and scroll-up
 * listener. It fetches the salon's base info each time its view is created. Both setters must run
 * before onCreateView, the only place their values are read. WorksCallback picks the works out of
 * the base-info reply and fills the list the adapter shares.
 */
package com.zennerel.parlor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The salon's works: a two-column grid of pictures with their titles. */
public class WorksTab extends Fragment {
	final int parlorId;
	private MyMainScrollView mainScrollView;
	private ScrollLimitGridView.OnChildScrollUpListener scrollListener;
	/**
	 * Owned here and shared with the adapter; WorksCallback clears and refills it in place, so the
	 * adapter keeps seeing the same list.
	 */
	final List works = new ArrayList();
	WorksAdapter adapter;

	public WorksTab(int parlorId) {
		this.parlorId = parlorId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitGridView gridView = new ScrollLimitGridView(getActivity());
		gridView.setNumColumns(2);
		gridView.setVerticalSpacing(DensityUtil.dip2px(8));
		// Top padding equals the vertical spacing, so the first row sits 8dp below the edge, like
		// the gaps between rows.
		gridView.setPadding(0, DensityUtil.dip2px(8), 0, 0);
		gridView.setMyMainScrollView(mainScrollView);
		gridView.setOnChildScrollUpListener(scrollListener);
		adapter = new WorksAdapter(getActivity(), works);
		gridView.setAdapter(adapter);
		Map params = new HashMap();
		params.put("bp_id", parlorId);
		params.put("appcode", AppConfig.appCode);
		// Requests the salon's whole base info rather than a works-only list; WorksCallback keeps
		// only its works entry.
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.parlor.example/index.php/v1.1.7/Beautyparlor/bbase",
				params, new WorksCallback(this));
		return gridView;
	}

	public void setMyMainScrollView(MyMainScrollView scrollView) {
		mainScrollView = scrollView;
	}

	public void setOnScrollChangeListener(ScrollLimitGridView.OnChildScrollUpListener listener) {
		scrollListener = listener;
	}
}
