/*
 * Casts the reply's info object to a Map and hands it to initParBaseInfoData on
 * P1_NParlorDtlActivity, which does all the filling; info that is not a Map throws
 * ClassCastException.
 */
package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 美容院基本信息返回：填写图片、名称地址和各标签页
class ParlorBaseInfoCallback extends ReplyListener {
	final P1_NParlorDtlActivity activity;

	ParlorBaseInfoCallback(P1_NParlorDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initParBaseInfoData((Map) info);
	}
}
