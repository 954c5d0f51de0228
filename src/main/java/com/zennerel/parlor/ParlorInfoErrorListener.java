/*
 * Answers any failed base-info request from P1_ParlorDtlActivity with a short network-failure
 * toast; the VolleyError is not inspected, and nothing is retried or closed.
 */
package com.zennerel.parlor;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 门店基本信息请求失败
class ParlorInfoErrorListener implements Response.ErrorListener {
	final P1_ParlorDtlActivity activity;

	ParlorInfoErrorListener(P1_ParlorDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
