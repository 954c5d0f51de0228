/*
 * Shows a paged list of beauty articles in an AutoListView whose refresh and load-more callbacks
 * are handled by this activity. Refresh calls getActivleList(1) and load-more calls
 * getActivleList(2). Both post appcode and the list view's current pages value to the article list
 * endpoint. The response listener receives that type along with this activity.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.library.view.AutoListView.OnLoadListener;
import com.zennerel.library.view.AutoListView.OnRefreshListener;
import com.zennerel.mc.adapter.ArticleAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 美容资讯
 */
public class M1_BeautiInfoActivity extends BaseActivity implements
		OnRefreshListener, OnLoadListener {

	AutoListView listView;

	ArticleAdapter adapter;
	private Map requestParams;

	// 初始化获取新闻列表数据
	public void getActivleList(final int type) {
		// The map is created once. Only "pages" changes between requests, and it is overwritten
		// rather than added again.
		if (requestParams == null) {
			requestParams = new HashMap();
			requestParams.put("appcode", AppConfig.appCode);
		}
		// The page number is read from the list view at request time, so whatever pages holds when
		// refresh or load-more fires is what gets sent.
		requestParams
				.put("pages", listView.pages);
		new HttpClient().requestResponseByMap(HttpClient.POST,
				"http://android.beauty.example/index.php/v1.1.7/User/articlelist", requestParams,
				new ArticleListResponseListener(this, type));
	}

	@Override
	public void onRefresh() {
		getActivleList(1);
	}

	@Override
	public void onLoad() {
		getActivleList(2);
	}

	/**
	 * 初始化ListView,主内容展现
	 */
	public void initListView() {
		listView = new AutoListView(context);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(1);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(layoutParams);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		setContentView(listView);
		listView.setEmptyView();
		adapter = new ArticleAdapter(context);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("美容资讯", "");
		initListView();
		// The list view's own onRefresh is invoked first, and then the activity's onRefresh sends
		// the type 1 request for the initial data.
		listView.onRefresh();
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
