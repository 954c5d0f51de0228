/*
 * Builds the city dialog from HomeActivity's city list by copying each entry's name into an array.
 * The same array goes to CityChoiceListener, so a tapped index maps back to the name shown. While
 * no cities are loaded, the tap does nothing.
 */
package com.zennerel.home;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;
import java.util.Map;

// 点击城市：列出开通服务的城市供选择
class CityClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CityClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		List cities = ((HomeActivity) fragment.getActivity()).getCitys();
		if (cities == null || cities.isEmpty())
			return;
		String[] names = new String[cities.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((Map) cities.get(i)).get("name") + "";
		new AlertDialog.Builder(fragment.getActivity()).setTitle("选择城市")
				.setItems(names, new CityChoiceListener(fragment, names)).show();
	}
}
