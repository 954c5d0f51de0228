/*
 * Serves the ready-made views held in the activity's viewList as list rows. getView returns each
 * stored view as is and ignores convertView, so every element must be a View. The list is read on
 * each call, so changes to viewList show after the adapter is notified.
 */
package com.zennerel.hairdresser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// 详情页主列表：头部之后的各行就是 viewList 里的视图(如分页器)
class DetailListAdapter extends BaseAdapter {
	final BaseDtlFragmentActivity activity;

	DetailListAdapter(BaseDtlFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.viewList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.viewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) activity.viewList.get(position);
	}
}
