/*
 * Handles the service or package detail reply. On result 1 it converts the info object to a Map
 * with JsonParser and passes it to the activity's initData; otherwise it shows the server's msg.
 */
package com.zennerel.pack;

import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;

import org.json.JSONObject;

import java.util.Map;

// 服务/套餐详情返回后显示
class ProDetailCallback implements Response.Listener<JSONObject> {
	final BasePackActivity activity;

	ProDetailCallback(BasePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.getInt("result") == 1) {
				activity.initData((Map) JsonParser.toObject(response.getJSONObject("info")));
			} else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A missing info or result key, or a JSON conversion failure, ends here, and the
			// screen is left without data.
			e.printStackTrace();
		}
	}
}
