/*
 * Handles a tap on A1_AppoionActivity's beautician row by opening A2_AppoiCosActivity for a result
 * under beauticianRequestCode.
 */
package com.zennerel.appoion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerel.library.model.AppSettings;

// 美容师行：打开选择美容师页
class BeauticianRowClickListener implements View.OnClickListener {
	final A1_AppoionActivity activity;
	final Context context;

	BeauticianRowClickListener(A1_AppoionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, A2_AppoiCosActivity.class);
		// A fresh AppSettings goes in as the extra "appoi". Because it is put into an Intent, it
		// must be Serializable or Parcelable.
		intent.putExtra("appoi", new AppSettings());
		activity.startActivityForResult(intent, activity.beauticianRequestCode);
	}
}
