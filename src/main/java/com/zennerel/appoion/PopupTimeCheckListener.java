/*
 * When a time is picked in A2_AppoiCosActivity's popup, returns the chosen beautician together
 * with the time and index. It then closes both the popup and the activity.
 */
package com.zennerel.appoion;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.library.widget.time.ServiceTimeView;

import java.util.Map;

// 选定时间后把美容师和时间返回给预约页
class PopupTimeCheckListener implements ServiceTimeView.OnCheckTimeListener {
	final A2_AppoiCosActivity activity;

	PopupTimeCheckListener(A2_AppoiCosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckTime(long time, int index) {
		// Relies on BeauticianListClickListener having set selectedIndex to the tapped row.
		Map beautician = (Map) activity.beauticians.get(activity.selectedIndex);
		Intent data = new Intent();
		// Each value is joined with "", so a missing key is sent as the text "null" rather than as
		// null.
		data.putExtra("btc", beautician.get("beautiName") + "");
		data.putExtra("btcId", beautician.get("id") + "");
		data.putExtra("btcScores", beautician.get("score") + "");
		data.putExtra("btcImageurl", beautician.get("imageUrl") + "");
		data.putExtra("time", time);
		data.putExtra("index", index);
		// The popup is dismissed before finish so that it is not left on a closing window.
		activity.popupWindow.dismiss();
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
