/*
 * Builds the 进店逛逛 tab: a title, a heading and a list backed by the services field, which
 * ServiceListCallback refills and ServiceItemClickListener reads by position. The list is fetched
 * when the view is made and again each time the fragment is shown after being hidden.
 */
package com.zennerel.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zennerel.appoion.adapter.TextRowAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 进店逛逛: the services of the city with price and duration; a row opens the service. */
public class ServiceFragment extends Fragment {
	/**
	 * The adapter and both listeners share this list, so it is only cleared and refilled, never
	 * replaced.
	 */
	final List services = new ArrayList();
	TextRowAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = HomeViews.page(getActivity());
		root.addView(HomeViews.title(getActivity(), "进店逛逛"));
		HomeViews.addSection(root, "服务项目");
		ListView list = HomeViews.list(root, 201);
		adapter = new TextRowAdapter(getActivity(), services, "serviceName", "desc");
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ServiceItemClickListener(this));
		getServices();
		return root;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// onHiddenChanged fires on show and hide transactions, so showing the tab again fetches
		// the list anew for the city stored at that moment.
		if (!hidden)
			getServices();
	}

	/** Asks for the first 20 services of the city. */
	void getServices() {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("city", AppConfig.getCity(getActivity()));
		params.put("pages", 0);
		params.put("nums", 20);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/Services/slist", params,
				new ServiceListCallback(this));
	}
}
