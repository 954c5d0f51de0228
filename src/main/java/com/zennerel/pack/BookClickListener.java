/*
 * Click handler for the book button. It starts A1_AppoByOrdinActivity with the activity's
 * appointment under "appo" and its orderData under "mapser".
 */
package com.zennerel.pack;

import android.content.Intent;
import android.view.View;

import com.zennerel.appoion.A1_AppoByOrdinActivity;

// 马上预约：带着预约信息和这个服务/套餐打开预约页
class BookClickListener implements View.OnClickListener {
	final BasePackActivity activity;

	BookClickListener(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, A1_AppoByOrdinActivity.class);
		intent.putExtra("appo", activity.appointment);
		intent.putExtra("mapser", activity.orderData);
		activity.startActivity(intent);
	}
}
