/*
 * Passes the tapped place to SearchFragment's change listener.
 */
package com.zennerel.appoion;

import android.view.View;
import android.widget.AdapterView;

// 选定地点交给监听器
class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	PlaceItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes places, which PlaceResultListener keeps in step with the adapter's
		// rows. With no listener set, taps do nothing.
		if (fragment.onChangeListener != null)
			fragment.onChangeListener.onChange(fragment.places.get(position));
	}
}
