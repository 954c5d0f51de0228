/*
 * Lists the salon's services in a scroll-limited list that works with the page's main scroll view.
 * It fetches them each time the view is created and books one on tap. The main scroll view must be
 * set before onCreateView, and the parlor info before a row is tapped. The services list is shared
 * with the adapter and filled by ServiceListCallback.
 */
package com.zennerel.parlor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.appoion.adapter.AppoionModel;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The salon's services; a tap books that service at this salon. */
public class ServiceTab extends Fragment {
	final int parlorId;
	String parlorName;
	String address;
	private MyMainScrollView mainScrollView;
	/**
	 * A single list owned by this tab; the callback changes it in place, so each adapter built
	 * over it sees the updates.
	 */
	final List services = new ArrayList();
	AppoionModel adapter;

	public ServiceTab(int parlorId) {
		this.parlorId = parlorId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitListView listView = new ScrollLimitListView(getActivity());
		// Must already be set by setMyMainScrollView, or the list is given null.
		listView.setMyMainScrollView(mainScrollView);
		adapter = new AppoionModel(getActivity(), services);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ServiceBookListener(this));
		Map params = new HashMap();
		params.put("bp_id", parlorId);
		params.put("city", AppConfig.getCity(getActivity()));
		// Requests page 0 with nums 100 in one call; no further pages are ever requested.
		params.put("pages", 0);
		params.put("nums", 100);
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.parlor.example/index.php/v1.1.7/Services/slist",
				params, new ServiceListCallback(this));
		return listView;
	}

	public void setMyMainScrollView(MyMainScrollView scrollView) {
		mainScrollView = scrollView;
	}

	/** Name and address of the salon, taken into the booking of a service. */
	public void setParlorInfo(String parlorName, String address) {
		this.parlorName = parlorName;
		this.address = address;
	}
}
