/*
 * Lists the salons of the user's city. onCreateView builds the list on the empty salons list and
 * posts appcode and city to the salon-list endpoint. SalonListCallback then fills salons and
 * refreshes the adapter. A tap goes through SalonItemClickListener to the host activity.
 */
package com.zennerel.appoion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennerel.appoion.adapter.TextRowAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The salons of the user's city; the one chosen before is marked, a tap chooses one. */
public class ParFragment extends Fragment {
	/**
	 * Shared with SalonListCallback and SalonItemClickListener. The adapter wraps this same list,
	 * so the list is filled in place.
	 */
	final List salons = new ArrayList();
	TextRowAdapter adapter;
	/**
	 * Stays -1 until setCheckedId is called. It is read only in onCreateView, so setCheckedId must
	 * be called before the view is created for a row to be marked.
	 */
	private int checkedId = -1;

	public void setCheckedId(int id) {
		checkedId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		adapter = new TextRowAdapter(getActivity(), salons, "name", "address");
		adapter.setChecked(checkedId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SalonItemClickListener(this));
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("city", AppConfig.getCity(getActivity()));
		new HttpClient().requestResponseByMap(getActivity(), HttpClient.POST,
				"http://api.appoint.example/index.php/v1.1.7/Beautyparlor/plist", params, new SalonListCallback(this));
		return listView;
	}
}
