/*
 * Builds the VIP商城 tab: a title, a "我的订单" heading and a frame that fills the rest of the page,
 * where an AllOrderFragment is placed as a child fragment.
 */
package com.zennerel.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennerel.order.activity.AllOrderFragment;

/** VIP商城: what the user has ordered, the order list's "all" page; a row opens the order. */
public class OrderFragment extends Fragment {
	private final int listId = 301;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = HomeViews.page(getActivity());
		root.addView(HomeViews.title(getActivity(), "VIP商城"));
		HomeViews.addSection(root, "我的订单");
		FrameLayout listLayout = new FrameLayout(getActivity());
		listLayout.setId(listId);
		root.addView(listLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// After the fragment is re-created, the child manager restores the earlier
		// AllOrderFragment into this container, so a new one is added only when none is found;
		// otherwise two lists would stack.
		if (getChildFragmentManager().findFragmentById(listId) == null)
			getChildFragmentManager().beginTransaction().add(listId, new AllOrderFragment()).commit();
		return root;
	}
}
