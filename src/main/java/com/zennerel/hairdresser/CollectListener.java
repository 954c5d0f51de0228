/*
 * Handles the JSON reply to a collect request. A result other than 1 shows the server's msg and
 * changes nothing. Result 1 stores flag in the activity's collectFlag, swaps the title-bar icon
 * and toasts the done text. Because flag, icons and text are fixed per instance, the same code
 * also serves cancel-collect through its subclass.
 */
package com.zennerel.hairdresser;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.android.R;

import org.json.JSONObject;

// 收藏美容师返回：成功后标记已收藏并换图标；取消收藏(CancelCollectListener)同样处理，只是标记和图标不同
class CollectListener implements Response.Listener<JSONObject> {
	final H2_HrterDtlActivity activity;
	final String flag;
	final int whiteIcon, icon;
	final String done;

	CollectListener(H2_HrterDtlActivity activity) {
		this(activity, "1", R.drawable.icon_dtl_collented_white, R.drawable.icon_dtl_collented, "收藏成功");
	}

	/** On success the collect flag becomes flag, the icon whiteIcon over the clear bar or else icon, and done is shown. */
	CollectListener(H2_HrterDtlActivity activity, String flag, int whiteIcon, int icon, String done) {
		this.activity = activity;
		this.flag = flag;
		this.whiteIcon = whiteIcon;
		this.icon = icon;
		this.done = done;
	}

	@Override
	public void onResponse(JSONObject response) {
		// optInt gives 0 when result is missing or not numeric, so such a reply takes the failure
		// path.
		if (response.optInt("result") != 1) {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.collectFlag = flag;
		// scrollAlpha -1 is the transparent title-bar state set by TitleBarScrollListener, so the
		// white icon is used; any other value picks the dark one.
		activity.titleBar.setCollentImageView(activity.scrollAlpha == -1 ? whiteIcon : icon);
		Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
	}
}
