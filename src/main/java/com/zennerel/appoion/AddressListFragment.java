/*
 * Shows the user's saved addresses in a ListView and requests them as soon as the view is created.
 * The fragment owns the addresses list: the adapter displays it, AddressListCallback fills it and
 * AddressItemClickListener reads it by position. All three must keep sharing this one list
 * instance.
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

/** The user's saved addresses (house number above the address); a tap returns one to the screen's starter. */
public class AddressListFragment extends Fragment {
	final List addresses = new ArrayList();
	TextRowAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		// The adapter is given the keys name and address to read from each map for its text.
		adapter = new TextRowAdapter(getActivity(), addresses, "name", "address");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("uid", AppConfig.getUserId(getActivity()));
		// The city and bp_id come from values stored in AppConfig, not from the place chosen in
		// AddrFragment.
		params.put("city", AppConfig.getCity(getActivity()));
		params.put("bp_id", AppConfig.getBeautyId(getActivity()));
		new HttpClient().requestResponseByMap(getActivity(), HttpClient.POST,
				"http://api.appoint.example/index.php/v1.1.7/Address/alist", params, new AddressListCallback(this));
		return listView;
	}
}
