/*
 * Handles the reply to a favourite or unfavourite request. On result 1 it stores the configured
 * flag in collectFlag, sets the title bar icon that matches the bar's current look, and shows the
 * done text. Otherwise it shows the server's msg.
 */
package com.zennerel.pack;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 收藏结果：成功时换成已收藏图标；取消收藏(CancelCollectCallback)同样处理，只是标记和图标不同
class CollectCallback implements Response.Listener<JSONObject> {
	final BasePackActivity activity;
	/**
	 * "1" means favourited; RightClickListener and ScrollListener read the same value.
	 */
	final String flag;
	final int whiteIcon, icon;
	final String done;

	CollectCallback(BasePackActivity activity) {
		this(activity, "1", R.drawable.icon_dtl_collented_white, R.drawable.icon_dtl_collented, "收藏成功");
	}

	/** On success the collect flag becomes flag, the icon whiteIcon over the clear bar or else icon, and done is shown. */
	CollectCallback(BasePackActivity activity, String flag, int whiteIcon, int icon, String done) {
		this.activity = activity;
		this.flag = flag;
		this.whiteIcon = whiteIcon;
		this.icon = icon;
		this.done = done;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.getInt("result") == 1) {
				activity.collectFlag = flag;
				// barAlpha == -1 is the transparent bar state set by ScrollListener, so the white
				// icon is used there; any other value selects the coloured icon.
				activity.titleBar.setCollentImageView(activity.barAlpha == -1 ? whiteIcon : icon);
				Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A missing key or a result that is not an int lands here, and the flag and icon stay
			// unchanged.
			e.printStackTrace();
		}
	}
}
