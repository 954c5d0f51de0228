/*
 * Casts the reply's info object to a Map and leaves all display work to
 * ShopAptitudeActivity.initData; it holds no state of its own.
 */
package com.zennerel.parlor;

import android.widget.Toast;

import com.zennerel.library.util.ReplyListener;

import java.util.Map;

// 资质返回：显示名称、电话、地址和荣誉图片
class SuccessListener extends ReplyListener {
	final ShopAptitudeActivity activity;

	SuccessListener(ShopAptitudeActivity activity) {
		super(activity, Toast.LENGTH_SHORT);
		this.activity = activity;
	}

	@Override
	protected void onInfo(Object info) {
		activity.initData((Map) info);
	}
}
