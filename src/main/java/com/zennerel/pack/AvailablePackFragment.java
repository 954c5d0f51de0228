/*
 * Lists the user's bought packages as cards in a vertical LinearLayout inside a ScrollView, with
 * an EmptyView kept as the first child. onResume posts the list request with this fragment's type,
 * and PackListCallback hands the returned List to initData, which rebuilds the cards. Subclasses
 * change the request through type and the card look through newItemView, as UsedPackFragment does.
 */
package com.zennerel.pack;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.EmptyView;
import com.zennerel.library.view.P1_PackItemView;
import com.zennerel.library.view.P1_PackUseItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可用项目: the bought packages that still have services left, one card each. Reloaded on every
 * resume.
 */
public class AvailablePackFragment extends Fragment {
	/** 1 packages with services left, 2 packages used up. */
	protected int type = 1;
	/**
	 * The first child is always emptyView, and cards follow it from index 1 onward.
	 */
	LinearLayout listLayout;
	EmptyView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setBackgroundColor(Color.parseColor("#F0F0F4"));
		listLayout = new LinearLayout(getActivity());
		listLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(listLayout);
		emptyView = new EmptyView(getActivity());
		emptyView.initView(-1, "暂时没有套餐");
		listLayout.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300)));
		return scrollView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("type", type);
		params.put("appcode", AppConfig.appCode);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://api.service.example/index.php/v1.1.7/User/packagelist",
				params, new PackListCallback(this));
	}

	/**
	 * Factory hook for the card view, overridden by UsedPackFragment to return the grey card.
	 */
	protected P1_PackItemView newItemView(Context context) {
		return new P1_PackUseItemView(context);
	}

	void initData(List packs) {
		// Removes every card but keeps emptyView at index 0; for example, 4 children leave 1, so
		// repeated reloads do not stack cards.
		listLayout.removeViews(1, listLayout.getChildCount() - 1);
		for (Object pack : packs) {
			P1_PackItemView itemView = newItemView(getActivity());
			itemView.initData(getActivity(), (Map) pack);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = DensityUtil.dip2px(10);
			// Each card gets a 10dp margin on the left, top and right but none at the bottom, so
			// the gaps come from the top margins.
			params.setMargins(margin, margin, margin, 0);
			listLayout.addView(itemView, params);
		}
		// emptyView is shown only when the list is empty, so a reload that returns cards hides it
		// again.
		emptyView.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
