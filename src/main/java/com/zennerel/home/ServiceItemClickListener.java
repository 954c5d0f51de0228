/*
 * Opens OneTimeActivity for the tapped service, passing its id as the int extra "serviceId".
 */
package com.zennerel.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennerel.pack.OneTimeActivity;

import java.util.Map;

// 点击服务项目：打开项目详情
class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceFragment fragment;

	ServiceItemClickListener(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), OneTimeActivity.class);
		// The id is turned into text and then parsed, so numeric and text ids both work; a missing
		// id gives "null", which throws NumberFormatException.
		intent.putExtra("serviceId", Integer.parseInt(((Map) fragment.services.get(position)).get("id") + ""));
		fragment.startActivity(intent);
	}
}
