/*
 * Returns the confirmed place to the caller. City, name and address go into the activity's intent,
 * which is set as the RESULT_OK result; then the soft keyboard is hidden and the screen finishes.
 */
package com.zennerel.home;

import android.app.Activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zennerel.library.base.MddApplication;

// 确定的位置交回给打开本页的页面：城市、地点名称和地址
class CustomLocationListener implements ConfirmAddrFragment.OnCustomListener {
	final N1_CustomLoationActivity activity;

	CustomLocationListener(N1_CustomLoationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCustom(PoiInfo place) {
		activity.intent.putExtra("city", place.city);
		activity.intent.putExtra("name", place.name);
		activity.intent.putExtra("address", place.address);
		// setResult has to come before finish for the caller to receive these extras.
		activity.setResult(Activity.RESULT_OK, activity.intent);
		MddApplication.hideSoftInput(activity);
		activity.finish();
	}
}
