/*
 * Opens the salon detail screen with the activity's beautyId and isShowBottom true when the card
 * is tapped. beautyId is read at click time, so the value loaded last is the one sent.
 */
package com.zennerel.hairdresser;

import android.content.Intent;
import android.view.View;

import com.zennerel.parlor.P1_NParlorDtlActivity;

// 点击店铺卡片：打开美容师所在的美容院
class ParlorSelectListener implements View.OnClickListener {
	final H2_HrterDtlActivity activity;

	ParlorSelectListener(H2_HrterDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, P1_NParlorDtlActivity.class);
		intent.putExtra("beautyId", activity.beautyId);
		intent.putExtra("isShowBottom", true);
		activity.startActivity(intent);
	}
}
