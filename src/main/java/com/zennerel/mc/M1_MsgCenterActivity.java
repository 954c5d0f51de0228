/*
 * Shows the user's messages in a list that supports pull-to-refresh and load-more, fetching pages
 * from the server. onCreate builds the list, fills a shared request map with appcode and uid once,
 * and then starts a refresh. Each refresh or load calls getMsgByWeb with status 1 or 2.
 * getMsgByWeb adds the list's current page number and posts to the server. MsgResponseListener
 * gets that status and this activity, and showList updates the adapter and passes the status back
 * to the list.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.AutoListView;
import com.zennerel.mc.adapter.MsgListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class M1_MsgCenterActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    // 变量
    AutoListView listView;
    MsgListAdapter adapter;
    /**
     * Request parameters shared by every fetch; the pages entry is overwritten on each request
     * while appcode and uid stay.
     */
    private Map params;

    /**
     * 网络获取消息
     *
     * @param refreshStatus 刷新状态
     */
    private void getMsgByWeb(final int refreshStatus) {
        // Status 1 comes from onRefresh and 2 from onLoad; the page number is read from the list
        // just before each post.
        params.put("pages", listView.pages);
        new HttpClient().requestResponseByMap(HttpClient.POST, "http://app.example/index.php/v1.1.7/User/umsg",
                params, new MsgResponseListener(this, refreshStatus));
    }

    /**
     * 刷新
     */
    protected void showList(int refreshStatus) {
        // The first call creates and attaches an adapter; later calls only notify it that the data
        // changed.
        if (adapter == null) {
            adapter = new MsgListAdapter(context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Passes back the same status given to getMsgByWeb, so the list can end the matching
        // refresh or load state.
        listView.onComplete(refreshStatus);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Needs a non-null adapter, so initListView must have run first.
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化ListView
     */
    public void initListView() {
        // The guard keeps a repeated call from building and attaching a second list.
        if (listView == null) {
            listView = new AutoListView(context);
            listView.setOnRefreshListener(M1_MsgCenterActivity.this);
            listView.setOnLoadListener(M1_MsgCenterActivity.this);
            listView.setDivider(new ColorDrawable(0xf0f0f4)); // 分隔线
            listView.setDividerHeight(DensityUtil.dip2px(15));
            listView.setHeaderDividersEnabled(true);
            listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            setContentView(listView, params);
            listView.setEmptyView();

            adapter = new MsgListAdapter(context);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 设置参数
     */
    public Map initParams() {
        // Replaces params with a new empty map, which drops the appcode and uid entries set in
        // onCreate.
        params = new HashMap();
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.initText("消息中心", "");
        initListView();
        // Filled only when no map exists yet; getMsgByWeb adds the pages key later.
        if (params == null) {
            params = new HashMap();
            params.put("appcode", AppConfig.appCode);
            params.put("uid", AppConfig.getUserId(context));
        }
        // Puts the list into its refresh state, then onRefresh sends the first request with status
        // 1.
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

    // 监听
    @Override
    public void onLoad() {
        getMsgByWeb(2);
    }

    @Override
    public void onRefresh() {
        getMsgByWeb(1);
    }
}
