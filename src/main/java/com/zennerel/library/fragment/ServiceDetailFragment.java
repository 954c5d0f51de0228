/*
 * Fills a padded vertical layout inside a ScrollLimitView with the services a map holds and its
 * description. initData may run before or after onCreateView: the map is kept in data, and
 * whichever of the two runs second draws it. setMyMainScrollView has to be called before the view
 * is made, since onCreateView hands that outer scroll view to the inner one.
 */
package com.zennerel.library.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.MyMainScrollView;
import com.zennerel.library.view.ScrollLimitView;
import com.zennerel.widget.StyledTextView;

import java.util.List;
import java.util.Map;

/**
 * 服务详情 tab of a service or package screen: the services it holds and its description. The
 * data may come before the view exists; it is shown once the view is made.
 */
public class ServiceDetailFragment extends Fragment {
	private MyMainScrollView mainScrollView;
	private LinearLayout contentLayout;
	/**
	 * Last map given to initData; onCreateView draws from it again whenever the view is rebuilt.
	 */
	private Map data;

	public void setMyMainScrollView(MyMainScrollView scrollView) {
		mainScrollView = scrollView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitView scrollView = new ScrollLimitView(getActivity());
		scrollView.setMyMainScrollView(mainScrollView);
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil.dip2px(12);
		contentLayout.setPadding(padding, padding, padding, padding);
		scrollView.addView(contentLayout);
		if (data != null)
			initData(data);
		return scrollView;
	}

	public void initData(Map data) {
		this.data = data;
		// Before onCreateView there is no layout yet, so only the map is stored.
		if (contentLayout == null)
			return;
		// Clearing first lets a second call replace the rows instead of adding to them.
		contentLayout.removeAllViews();
		List services = (List) data.get("servicelist");
		// The heading appears only when servicelist has at least one entry; each entry shows its
		// name and minutes, e.g. a 60-minute service reads "name    60分钟".
		if (services != null && !services.isEmpty()) {
			addText("包含项目", "#999999");
			for (Object item : services) {
				Map service = (Map) item;
				addText(service.get("serviceName") + "    " + service.get("serviceTime") + "分钟", "#333333");
			}
		}
		if (data.get("content") != null) {
			addText("服务介绍", "#999999");
			addText(data.get("content") + "", "#333333");
		}
	}

	private void addText(String text, String color) {
		StyledTextView view = new StyledTextView(getActivity());
		view.setText(text);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(28));
		view.setPadding(0, DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
		contentLayout.addView(view);
	}
}
