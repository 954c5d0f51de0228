/*
 * Shows a paged list of what the user follows, fetched by POST with the user's id, city, follow
 * type and the list's page counter. Pull to refresh and load-more both call getFollowsByWeb, with
 * status 1 and 2, and FollowListResponseListener uses that status to replace or append rows.
 * Subclasses change only type and openDetail, so the list, paging and request code are shared.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennerel.hairdresser.H2_HrterDtlActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.mc.adapter.FollowAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注的美容师 (M5: 美容院, M6: 服务 use the same list with their own type and detail screen)
 */
public class M4_FollowFragment extends Fragment implements AutoListView.OnRefreshListener,
		AutoListView.OnLoadListener {

	/** 1美容师 2美容院 3服务 */
	int type = 1;
	AutoListView listView;
	FollowAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout rootLayout = new FrameLayout(getActivity());
		listView = new AutoListView(getActivity());
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		rootLayout.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		listView.setEmptyView();
		adapter = new FollowAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FollowItemClickListener(this));
		// The first page is requested as soon as the view is built.
		listView.onRefresh();
		onRefresh();
		return rootLayout;
	}

	void getFollowsByWeb(int status) {
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("city", AppConfig.getCity(getActivity()));
		params.put("type", type);
		// The page counter is read from the list view, not kept by this fragment.
		params.put("pages", listView.pages);
		new HttpClient().requestResponseByMap(HttpClient.POST,
				"http://android.beauty.example/index.php/v1.1.7/User/collectionlist", params,
				new FollowListResponseListener(this, status));
	}

	@Override
	public void onRefresh() {
		getFollowsByWeb(1);
	}

	@Override
	public void onLoad() {
		getFollowsByWeb(2);
	}

	/** 打开关注对象的详情, id为target_id */
	void openDetail(int id) {
		// Opens the beautician detail with the id as beautician_id and isShowBottom set.
		Intent intent = new Intent(getActivity(), H2_HrterDtlActivity.class);
		intent.putExtra("beautician_id", id);
		intent.putExtra("isShowBottom", true);
		startActivity(intent);
	}
}
