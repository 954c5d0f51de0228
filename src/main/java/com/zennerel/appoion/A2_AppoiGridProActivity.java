/*
 * Lists bookable service items in a two-column AutoListView, with the service id from the intent
 * passed to ServiceGridAdapter.setChecked. onCreate builds a LinearLayout with an empty view and
 * the list, creates the services list and binds the adapter; onResume then requests page 0 once.
 * Refresh and load-more both go through getProListByWeb, with tags 0 and 1, and item taps go to
 * ServiceItemClickListener.
 */
package com.zennerel.appoion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.appoion.adapter.ServiceGridAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.library.view.AutoListView.OnLoadListener;
import com.zennerel.library.view.AutoListView.OnRefreshListener;
import com.zennerel.library.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class A2_AppoiGridProActivity extends BaseActivity implements
		OnLoadListener, OnRefreshListener {
	private LinearLayout contentLayout;
	ServiceGridAdapter adapter;
	AutoListView listView;
	Intent intent;
	EmptyView emptyView;
	List services = null;
	private int pageIndex = 0;
	/**
	 * From the intent's serviceId extra, or -1 when it is absent.
	 */
	int serviceId;
	/**
	 * Sent as nums in every request.
	 */
	private int pageSize = 20;

	public void initData() {
		// The first call, from onCreate, creates and binds the adapter; later calls reapply
		// serviceId and redraw.
		if (adapter == null) {
			adapter = new ServiceGridAdapter(context, services);
			adapter.setChecked(serviceId);
			listView.setAdapter(adapter);
		} else {
			adapter.setChecked(serviceId);
			adapter.notifyDataSetChanged();
		}
	}

	private boolean firstLoad = true;

	public void initListView() {
		// ////////////EmptyView//////////////////////
		emptyView = new EmptyView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(emptyView, layoutParams);
		// ////////////AutoListView//////////////////
		listView = new AutoListView(context);
		listView.setEmptyView(emptyView);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDivider(new ColorDrawable(Color.WHITE));
		listView.setDividerHeight(DensityUtil.dip2px1(9f));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		listView.setColuNum(2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(listView, params);
		listView.setOnItemClickListener(new ServiceItemClickListener(this));
	}

	public void initGroupView() {
		contentLayout = new LinearLayout(context);
		contentLayout.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(contentLayout, lp);
	}

	/**
	 * 获取项目列表
	 * 
	 * @param params
	 *            请求参数
	 * @param tag
	 *            请求类型 0表示刷新,1表示加载
	 */
	public void getProListByWeb(Map params, final int tag) {
		// Tag 0 clears rows and shows loading before the request; tag 1 keeps rows so the next
		// page can follow them.
		if (tag == 0) {
			services.clear();
			adapter.notifyDataSetChanged();
			emptyView.showLoading();
		}
		new HttpClient().request(HttpClient.POST,
				"http://api.appoint.example/index.php/v1.1.7/Services/slist", params,
				new ServiceListResponseListener(this, tag),
				new ServiceListErrorListener(this));
	}

	// 初始化请求参数
	public Map initParams(int pager) {
		// city comes from AppConfig and nums is the fixed page size of 20; for example, the second
		// load-more after start sends pages 2.
		Map map = new HashMap();
		map.put("appcode", AppConfig.appCode);
		map.put("pages", pager);
		map.put("city", AppConfig.getCity(context));
		map.put("nums", pageSize);
		return map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("\u9884\u7ea6\u9879\u76ee", "");
		intent = getIntent();
		serviceId = intent.getIntExtra("serviceId", -1);
		initGroupView();
		initListView();
		// services must exist before initData hands it to the adapter, and before getProListByWeb
		// clears it.
		services = new ArrayList();
		initData();
		firstLoad = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoad() {
		pageIndex++;
		getProListByWeb(initParams(pageIndex), 1);
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		getProListByWeb(initParams(pageIndex), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstLoad) {
			// pageIndex is still 0 on the first resume unless a refresh or load-more ran earlier.
			getProListByWeb(initParams(pageIndex), 0);
			firstLoad = false;
		}
	}
}
