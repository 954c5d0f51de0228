/*
 * Shows a service's comments as a vertical list inside a ScrollLimitView tied to the screen's main
 * scroll view. onCreateView builds the list with an EmptyView first and posts the request for page
 * 0, and CommentListCallback passes the returned list to initData.
 */
package com.zennerel.pack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CommentItemView;
import com.zennerel.library.view.EmptyView;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顾客评论 tab of a service screen: the first page of the service's comments.
 */
public class ServiceCommentFragment extends Fragment {
	/**
	 * The service whose comments are requested; the no-argument constructor leaves it 0.
	 */
	private int serviceId;
	private MyMainScrollView mainScrollView;
	LinearLayout listLayout;
	EmptyView emptyView;

	public ServiceCommentFragment() {
	}

	public ServiceCommentFragment(int serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Must be called before onCreateView, since the scroll view is only handed over when the view
	 * is built.
	 */
	public void setMyMainScrollView(MyMainScrollView scrollView) {
		mainScrollView = scrollView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitView scrollView = new ScrollLimitView(getActivity());
		scrollView.setMyMainScrollView(mainScrollView);
		listLayout = new LinearLayout(getActivity());
		listLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(listLayout);
		emptyView = new EmptyView(getActivity());
		emptyView.initView(-1, "暂无评论");
		listLayout.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(200)));

		// The request is sent each time the view is created, into the new listLayout, so comments
		// are not added twice to one layout.
		Map params = new HashMap();
		params.put("service_id", serviceId);
		// pages 0 asks for the first page, and no later pages are requested.
		params.put("pages", 0);
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.service.example/index.php/v1.1.7/Comments/clist",
				params, new CommentListCallback(this));
		return scrollView;
	}

	void initData(List comments) {
		// Cards are appended after emptyView with a 10dp bottom margin, and existing children are
		// not cleared first.
		for (Object comment : comments) {
			CommentItemView itemView = new CommentItemView(getActivity());
			itemView.initData(getActivity(), (Map) comment);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, DensityUtil.dip2px(10));
			listLayout.addView(itemView, params);
		}
		// emptyView is shown only when the returned list is empty.
		emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
