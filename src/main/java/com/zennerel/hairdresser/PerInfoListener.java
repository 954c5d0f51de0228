/*
 * Passes the reply's info object, cast to a Map, to initPerInfoData; the ReplyListener base class
 * gets the activity and a short toast length.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 个人资料返回：简介、证书和工作经历
class PerInfoListener extends ReplyListener {
	final H2_HrterDtlActivity activity;

	PerInfoListener(H2_HrterDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initPerInfoData((Map) info);
	}
}
