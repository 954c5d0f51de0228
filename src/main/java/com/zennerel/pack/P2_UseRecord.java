/*
 * Lists the user's pack usage records in a pull-to-refresh, load-more list under a custom action
 * bar. Both actions go through getUseRecord, passing a page number from pageNumber and a type
 * flag: 1 for refresh, 2 for load-more. The reply's "info.list" is converted with jsonToObject and
 * either replaces or extends dataList, which backs the adapter. onDestroy clears context and
 * dataList, and the callbacks check context before touching views.
 */
package com.zennerel.pack;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zennerel.android.R;
import com.zennerel.library.adapter.UseRecordAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.library.view.AutoListView.OnLoadListener;
import com.zennerel.library.view.AutoListView.OnRefreshListener;
import com.zennerel.library.view.EmptyView;
import com.zennerel.widget.TitleBarView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 使用记录
 */
public class P2_UseRecord extends Activity implements OnLoadListener,
		OnRefreshListener {
	Context context;
	AutoListView listView;
	List dataList;
	UseRecordAdapter listAdapter;
	/**
	 * Zero-based page sent as "pages"; refresh resets it and load-more increments it (a load-more
	 * that fails on the network takes it back).
	 */
	protected int pageNumber = 0;

	protected ActionBar actionBar;
	protected TitleBarView barView;
	private EmptyView emptyView; // 占位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		customBarView();
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page, as a pull-to-refresh does.
		onRefresh();
	}

	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = getActionBar();

		// 设置自定义标题栏
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		barView = new TitleBarView(context);
		// 设置标题栏背景图片
		barView.setBackgroundResource(R.drawable.white_line_6);
		// 设置标题栏左侧图片 标题文本 颜色大小
		barView.initView(R.drawable.arrow_left, "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(36), "",
				Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		// 设置布局参数
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		barView.setLayoutParams(lp);

		// 设置文本标题
		barView.initText("使用记录", "");
		barView.rightText.setCompoundDrawablePadding(DensityUtil.dip2px(5));

		// 标题栏左侧点击监听
		barView.setOnLeftClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		actionBar.setCustomView(barView);
	}

	/** 获取使用记录 **/
	public void getUseRecord(Map params, final int type) {
		new HttpClient().request(context, HttpClient.POST, "http://api.service.example/index.php/v1.1.7/User/packageRecord", params,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 页面已关闭（onDestroy 清空了 context 和 dataList）时不再处理
						if (context == null)
							return;
						// The refresh or load-more state ends before parsing. The list stops
						// spinning for a success, a server error or a malformed reply alike.
						if (type == 1) {
							listView.onRefreshComplete();
						} else {
							listView.onLoadComplete();
						}
						// 判断请求成功或失败
						try {
							int result = response.getInt("result");
							String msg = response.getString("msg");
							// Only result 1 updates the list. Other results show the server's msg,
							// and JSON errors are only logged.
							if (result == 1) {
								JSONObject info = response.getJSONObject("info");

								// Json 管理数据
								Map map = (Map) jsonToObject(info);
								List cates = (List) map.get("list");
								// A missing "list" counts as an empty page, so a refresh still
								// clears the old rows and leaves the empty view showing.
								if (cates == null) {
									cates = new ArrayList();
								}
								// A refresh replaces the list; a load-more appends its page.
								if (type == 1)
									dataList.clear();
								dataList.addAll(cates);
								listAdapter.notifyDataSetChanged();
								listView.onLoadComplete();

							} else {
								Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (context == null)
							return;
						// 结束刷新或加载；加载失败的页下次重新请求
						if (type == 1) {
							listView.onRefreshComplete();
						} else {
							listView.onLoadComplete();
							// For example, after pages 0 and 1 have loaded, a load-more sends 2.
							// If it fails, pageNumber returns to 1, so the next load-more asks for
							// 2 again.
							pageNumber--;
						}
						Toast.makeText(context, "网络请求超时", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 将JSON数据转换为Map和List **/
	private static Object jsonToObject(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map map = new HashMap();
			Iterator keys = object.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, jsonToObject(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(jsonToObject(array.get(i)));
			}
			return list;
		}
		return value;
	}

	/** 添加 ListView控件 **/
	public View initListView() {
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		listView = new AutoListView(context);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setDivider(new ColorDrawable(0xe1e1e1e1));
		listView.setDividerHeight(1);
		// Set to 20, the same count that initParams asks for per page.
		listView.setPageSize(20);
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(listView, viewParams);

		// 空白页
		emptyView = new EmptyView(context);
		LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(emptyView, emptyParams);
		// The list shows emptyView in its place whenever the adapter has no rows.
		listView.setEmptyView(emptyView);

		dataList = new ArrayList();
		// getUseRecord changes dataList and then calls notifyDataSetChanged on this adapter.
		listAdapter = new UseRecordAdapter(context, dataList);
		listView.setAdapter(listAdapter);

		return listView;
	}

	@Override
	public void onRefresh() {
		// Restarts at page 0, and type 1 makes the reply replace the rows.
		pageNumber = 0;
		getUseRecord(initParams(pageNumber),1);
	}

	@Override
	public void onLoad() {
		// Moves to the next page, and type 2 makes the reply append to the rows.
		pageNumber++;
		getUseRecord(initParams(pageNumber),2);
	}

	/**
	 * Request body for one page: the zero-based index and a fixed size of 20.
	 */
	public Map initParams(int pages) {
		Map param = new HashMap();
		param.put("uid", AppConfig.getUserId(context));
		param.put("appcode", AppConfig.appCode);
		param.put("pages", pages);
		param.put("nums", 20);
		return param;
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so any reply that arrives later returns early in
		// getUseRecord's callbacks instead of updating the list.
		context = null;
		dataList = null;
		super.onDestroy();
	}
}
