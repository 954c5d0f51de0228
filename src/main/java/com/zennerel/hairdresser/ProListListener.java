/*
 * Replaces the contents of proList with info.list and refreshes the service grid.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.zennerel.appoion.adapter.AppoionModel;
import com.zennerel.library.util.ReplyListener;

import java.util.List;
import java.util.Map;

// 美容师的服务项目返回：替换网格里的项目
class ProListListener extends ReplyListener {
	final H2_HrterDtlActivity activity;

	ProListListener(H2_HrterDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		List list = (List) ((Map) info).get("list");
		activity.proList.clear();
		activity.proList.addAll(list);
		// The grid adapter is built on the first reply and reused afterwards. It wraps proList
		// itself, so refilling that same list and calling notifyDataSetChanged is enough.
		if (activity.appoionModel == null) {
			activity.appoionModel = new AppoionModel(activity, activity.proList);
			activity.proGridView.setAdapter(activity.appoionModel);
		} else {
			activity.appoionModel.notifyDataSetChanged();
		}
	}
}
