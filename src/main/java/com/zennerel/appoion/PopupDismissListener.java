/*
 * Restores full window brightness (alpha 1) when the service-way popup closes, for whichever form
 * activity built this listener.
 */
package com.zennerel.appoion;

import android.widget.PopupWindow;

// 服务方式弹窗关闭后恢复窗口亮度
class PopupDismissListener implements PopupWindow.OnDismissListener {
	A1_AppoionActivity appoionActivity;
	A1_NAppoionActivity nAppoionActivity;

	PopupDismissListener(A1_AppoionActivity activity) {
		appoionActivity = activity;
	}

	PopupDismissListener(A1_NAppoionActivity activity) {
		nAppoionActivity = activity;
	}

	@Override
	public void onDismiss() {
		// Each constructor sets only one of the two fields; this check picks the one that was set.
		if (appoionActivity != null)
			appoionActivity.backgroundAlpha(1f);
		else
			nAppoionActivity.backgroundAlpha(1f);
	}
}
