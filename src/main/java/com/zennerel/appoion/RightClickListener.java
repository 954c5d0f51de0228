/*
 * Title-bar right-item handler shared by three form activities. The constructor used sets one
 * field, and onClick calls checkServiceWay on that activity.
 */
package com.zennerel.appoion;

import android.view.View;

// 标题栏右侧按钮：打开或关闭服务方式的选择
class RightClickListener implements View.OnClickListener {
	A1_AppoionActivity appoionActivity;
	A1_NAppoionActivity nAppoionActivity;
	A1_AppoByOrdinActivity byOrdinActivity;

	RightClickListener(A1_AppoionActivity activity) {
		appoionActivity = activity;
	}

	RightClickListener(A1_NAppoionActivity activity) {
		nAppoionActivity = activity;
	}

	RightClickListener(A1_AppoByOrdinActivity activity) {
		byOrdinActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checked in order; when neither of the first two fields is set, byOrdinActivity is used.
		if (appoionActivity != null)
			appoionActivity.checkServiceWay();
		else if (nAppoionActivity != null)
			nAppoionActivity.checkServiceWay();
		else
			byOrdinActivity.checkServiceWay();
	}
}
