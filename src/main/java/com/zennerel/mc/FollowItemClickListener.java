/*
 * Opens the detail screen for a tapped followed item through the owning fragment, which picks the
 * screen by its type.
 */
package com.zennerel.mc;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 打开关注对象的详情
class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final M4_FollowFragment fragment;

	FollowItemClickListener(M4_FollowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		// The id is turned into text and parsed, so 42 or "42" give 42; a missing key or
		// non-integer text throws NumberFormatException.
		fragment.openDetail(Integer.parseInt(row.get("target_id") + ""));
	}
}
