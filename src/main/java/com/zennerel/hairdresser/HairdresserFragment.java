/*
 * Builds a FullListView of beauticians and requests page 0 for the salon id taken from the host
 * activity's intent. HairdresserListCallback later refills the shared beauticians list and
 * notifies the adapter. The list object is created once and handed to the adapter, so it must be
 * changed in place, never replaced.
 */
package com.zennerel.hairdresser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.appoion.adapter.BeauticianAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.FullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A page of the salon screen: the beauticians of the salon its screen was opened with (beautyId). */
public class HairdresserFragment extends Fragment {
	FullListView listView;
	BeauticianAdapter adapter;
	final List beauticians = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new FullListView(getActivity());
		adapter = new BeauticianAdapter(listView, getActivity(), beauticians);
		listView.setAdapter(adapter);
		Map params = new HashMap();
		// A missing beautyId extra sends -1 as bp_id.
		params.put("bp_id", getActivity().getIntent().getIntExtra("beautyId", -1));
		// Only page 0 is requested; no later pages are loaded here.
		params.put("pages", 0);
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://android.app.example/index.php/v1.1.7/Beautician/blist",
				params, new HairdresserListCallback(this));
		return listView;
	}
}
