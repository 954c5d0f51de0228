/*
 * Shows an AutoListView backed by an AppoionModel adapter over a local list. onCreate makes the
 * list the whole content, then binds the adapter; refresh and load-more send no request and only
 * end the list's progress state.
 */
package com.zennerel.appoion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.appoion.adapter.AppoionModel;
import com.zennerel.library.view.AutoListView;
import com.zennerel.library.view.AutoListView.OnLoadListener;
import com.zennerel.library.view.AutoListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class A2_AppoiProActivity extends BaseActivity implements OnLoadListener, OnRefreshListener{
	private AutoListView listView;
	private AppoionModel adapter;
	private List items=null;

	public void initData(){
		if(adapter==null){
			adapter=new AppoionModel(context, items);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
			
		}
	}
	/**
	 * 初始化下拉控件
	 */
	public View initListView(){
		listView=new AutoListView(context);
		listView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		listView.setDividerHeight(1);
		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		// items is created here, so initListView must run before initData.
		items=new ArrayList();
		return listView;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.initText("\u9884\u7ea6\u9879\u76ee", "");
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(initListView(), lp);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onLoad() {
		// Load-more reports zero results and ends at once.
		listView.setResultSize(0);
		listView.onLoadComplete();
	}
	@Override
	public void onRefresh() {
		// Refresh reports a result size of 8 and ends at once.
		listView.setResultSize(8);
		listView.onRefreshComplete();
	}

}
