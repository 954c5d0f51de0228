/*
 * Casts the reply's info object to a Map and passes it to P1_ParlorDtlActivity's
 * initParBaseInfoData, which fills the card; the listener keeps no state of its own.
 */
package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 门店基本信息返回：填写门店卡片
class ParlorInfoResponseListener extends ReplyListener {
	final P1_ParlorDtlActivity activity;

	ParlorInfoResponseListener(P1_ParlorDtlActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initParBaseInfoData((Map) info);
	}
}
