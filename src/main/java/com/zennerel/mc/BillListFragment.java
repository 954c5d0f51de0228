/*
 * Shows one wallet record list as rows built in code inside a ScrollView. onCreateView puts an
 * EmptyView first in listLayout, then posts uid, appcode and type; BillListCallback hands the
 * returned list to initData, which rebuilds every row after that first child. type is read only
 * when the request is built, so setType must come before the view is created.
 */
package com.zennerel.mc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.EmptyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Wallet records of one kind: 1 recharges, 2 spending; one row each (what, when, amount). */
public class BillListFragment extends Fragment {
	int type = 1;
	LinearLayout listLayout;
	EmptyView emptyView;

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		listLayout = new LinearLayout(getActivity());
		listLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(listLayout);
		emptyView = new EmptyView(getActivity());
		emptyView.initView(-1, "暂时没有记录");
		// The empty view stays at index 0; initData relies on that to keep it while clearing rows.
		listLayout.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300)));
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserId(getActivity()));
		params.put("appcode", AppConfig.appCode);
		params.put("type", type);
		new HttpClient().requestResponseByMap(HttpClient.POST, "http://android.api.example/index.php/v1.1.7/Wallet/billlist", params,
				new BillListCallback(this));
		return scrollView;
	}

	void initData(List bills) {
		// Removes every row after the empty view so a second reply replaces the rows rather than
		// stacking them; with only the empty view present, the count is 0 and nothing is removed.
		listLayout.removeViews(1, listLayout.getChildCount() - 1);
		for (Object item : bills) {
			Map bill = (Map) item;
			LinearLayout row = new LinearLayout(getActivity());
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(10), DensityUtil.dip2px(12), DensityUtil.dip2px(10));
			LinearLayout left = new LinearLayout(getActivity());
			left.setOrientation(LinearLayout.VERTICAL);
			left.addView(text(bill.get("title") + "", "#333333", 28));
			// time is in seconds and Date takes milliseconds, hence the ×1000: a time of 60
			// becomes 60000 ms, shown in the device's time zone.
			left.addView(text(new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new Date(Long.parseLong(bill.get("time") + "") * 1000)), "#999999", 22));
			row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// Amounts use the accent colour on the recharge list (type 1) and dark grey on the
			// other.
			row.addView(text(bill.get("money") + "", type == 1 ? "#F04877" : "#333333", 30));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 1;
			listLayout.addView(row, params);
		}
		// bills must not be null; an empty list leaves only the empty view showing.
		emptyView.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private TextView text(String text, String color, int px) {
		TextView view = new TextView(getActivity());
		view.setText(text);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(px));
		return view;
	}
}
