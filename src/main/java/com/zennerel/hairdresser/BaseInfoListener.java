/*
 * Passes the reply's info map to the activity twice, first to initBaseInfoData and then to
 * initBaseTagData. ReplyListener gets the activity and the short toast length.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 美容师基本信息返回：填写头部、店铺、收藏状态和标签
class BaseInfoListener extends ReplyListener {
	final H2_HrterDtlActivity activity;

	BaseInfoListener(H2_HrterDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initBaseInfoData((Map) info);
		activity.initBaseTagData((Map) info);
	}
}
