/*
 * Dispatches taps on the settings list by row position; positions outside 0 to 3 do nothing.
 */
package com.zennerel.mc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennerel.common.AppUpdater;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.util.CacheManager;

import java.util.Map;

// 设置列表: 0检查更新 1修改密码 2清理缓存 3服务承诺
class SetItemClickListener implements AdapterView.OnItemClickListener {
	final M1_SetActivity activity;

	SetItemClickListener(M1_SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// When updateChecked is true the check goes to AppUpdater directly; otherwise the
			// activity runs its own check after a toast.
			if (activity.updateChecked) {
				// 如首页一样: 有新版本时询问是否更新, 否则提示已是最新
				AppUpdater.getCheckUpdate(activity, AppUpdater.getLocalVersionCode(activity),
						"http://app.example/index.php/v1.1.7/Appupload/index", false);
			} else {
				CusTomToast.showToast(activity, "正在检查更新", 1000);
				activity.getCheckUpdate(AppUpdater.getLocalVersionCode(activity));
			}
			break;
		case 1:
			activity.startActivity(new Intent(activity, M3_MotifiPswActivity.class));
			break;
		case 2:
			CacheManager.clearAllCache(activity);
			try {
				// The size is measured again after clearing; if measuring throws, cacheText keeps
				// its previous value, which is still shown.
				activity.cacheText = CacheManager.getTotalCacheSize(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Map) activity.items.get(2)).put("other", activity.cacheText);
			// Row 2 shows the size in its "other" field, set just above, so the list is redrawn.
			activity.adapter.notifyDataSetChanged();
			CusTomToast.showToast(activity, "缓存已清理", 1000);
			break;
		case 3:
			activity.startActivity(new Intent(activity, M2_ServiceAgreementActivity.class));
			break;
		}
	}
}
