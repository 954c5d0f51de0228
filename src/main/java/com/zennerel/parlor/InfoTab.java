/*
 * Shows the salon's facts as label/value rows inside a scroll-limited view. The data may arrive
 * before or after the view exists. setInfoDate stores the map and onCreateView builds the rows,
 * and both call showInfo, which fills values only once both are present. The scroll listener must
 * be set before onCreateView, because it is read only there.
 */
package com.zennerel.parlor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.view.ScrollLimitView;
import com.zennerel.widget.LabeledRow;

import java.util.Map;

/** The salon's tab of basic facts: opening hours, phone, address and its introduction. */
public class InfoTab extends Fragment {
	/**
	 * LABELS and KEYS are parallel arrays: row i shows LABELS[i] and the value under KEYS[i], so
	 * both must keep the same length and order.
	 */
	static final String[] LABELS = { "营业时间：", "联系电话：", "店铺地址：", "店铺介绍：" };
	static final String[] KEYS = { "workTime", "telephone", "address", "intro" };
	final int parlorId;
	private Map info;
	private LabeledRow[] rows;
	private ScrollLimitView.OnChildScrollUpListener scrollListener;

	public InfoTab(int parlorId) {
		this.parlorId = parlorId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollLimitView scrollView = new ScrollLimitView(getActivity());
		scrollView.setOnChildScrollUpListener(scrollListener);
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		rows = new LabeledRow[LABELS.length];
		for (int i = 0; i < LABELS.length; i++) {
			rows[i] = new LabeledRow(getActivity());
			rows[i].labelView.setText(LABELS[i]);
			rows[i].valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
			rows[i].setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The one-pixel bottom margin lets the grey layout background show through as a
			// divider between rows.
			params.setMargins(0, 0, 0, 1);
			layout.addView(rows[i], params);
		}
		layout.setBackgroundColor(Color.parseColor("#E1E1E1"));
		// Fills the rows at once if setInfoDate ran before the view was built.
		showInfo();
		return scrollView;
	}

	/** The salon's base info; shown now or once the tab's view exists. */
	public void setInfoDate(Map info) {
		this.info = info;
		showInfo();
	}

	private void showInfo() {
		if (rows == null || info == null)
			return;
		// A missing key shows as an empty string rather than the text "null"; any other value is
		// shown in its string form.
		for (int i = 0; i < KEYS.length; i++)
			rows[i].valueView.setText(info.get(KEYS[i]) == null ? "" : info.get(KEYS[i]) + "");
	}

	public void setOnScrollChangeListaner(ScrollLimitView.OnChildScrollUpListener listener) {
		scrollListener = listener;
	}
}
