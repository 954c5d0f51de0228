/*
 * Shows one order comment fetched from a server. onCreate reads orderId and commentId from the
 * intent, each -1 when absent, installs a custom action bar title, and posts a detail request. The
 * reply and failures go to listener objects built around this activity. initData builds the scroll
 * view and CommentItemView on its first call and hands each comment map to that view, so no
 * content view is set until initData runs.
 */
package com.zennerel.order.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennerel.android.R;
import com.zennerel.widget.TitleBarView;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.OverScrollView;
import com.zennerel.library.view.CommentItemView;

import java.util.HashMap;
import java.util.Map;

public class O3_OrderCommentDtlActivity extends Activity {

	protected ActionBar actionBar;
	protected TitleBarView titleBar;// 我们自定义标题栏

	Context context;
	private CommentItemView detailView;
	private Intent intent;

	private int orderId;
	private int commentId;

	@SuppressLint("NewApi")
	private void customBarView() {
		actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		titleBar = new TitleBarView(context);
		titleBar.setBackgroundResource(R.drawable.white_line_6);
		titleBar.initView(R.drawable.arrow_left, "", Color.parseColor("#F04877"),
				DensityUtil.px2sp(36), "", Color.parseColor("#F04877"), DensityUtil.px2sp(30));
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.initText("评论信息", "");
		actionBar.setCustomView(titleBar);	
		// The back listener is attached after the title bar is placed in the action bar, and it
		// receives this activity.
		titleBar.setOnLeftClickListener(new CommentDtlBackListener(this));
	}

	// 得到评论详情
	public void getCommentDtlInfo() {
		// The request posts order_id, comment_id, the stored user id and the app code; the ids are
		// sent even when they are the -1 defaults.
		Map pars = new HashMap();
		pars.put("order_id", orderId);
		pars.put("comment_id", commentId);
		pars.put("uid", AppConfig.getUserId(context));
		pars.put("appcode", AppConfig.appCode);

		HttpClient hc = new HttpClient();
		String url = "http://android.app.example/index.php/v1.1.7/Comments/cdetail";
		hc.request(HttpClient.POST, url, pars, new CommentDtlResultListener(this), new CommentDtlErrorListener(this));
	}

	// 设置订单评论数据
	public void initData(Map commentMap) {
		// Views are created only on the first call, so later calls refresh the same
		// CommentItemView instead of stacking new ones.
		if(detailView==null){
			OverScrollView svt=new OverScrollView(context);
			svt.setBackgroundColor(Color.WHITE);
			setContentView(svt,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			detailView = new CommentItemView(context);
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			flp.setMargins(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
			svt.addView(detailView, flp);	
		}
		detailView.initData(context, commentMap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		intent = getIntent();
		orderId = intent.getIntExtra("orderId", -1);
		commentId = intent.getIntExtra("commentId", -1);

		customBarView();
		getCommentDtlInfo();
	}

	@Override
	protected void onDestroy() {
		// context points at this activity itself, and it is cleared before super.onDestroy.
		context = null;
		super.onDestroy();
	}
}
