package com.zennerel.library.util;

import android.content.Context;

import com.android.volley.Response;
import com.zennerel.appoion.BaseInfo;

import java.util.Map;

/** Posts like HttpClient and hands the reply over as a BaseInfo (code = result, info = msg). */
public class HttpHelper {

	public void request(Context context, int method, String url, Map params, Response.Listener<BaseInfo> listener,
			Response.ErrorListener errorListener) {
		new HttpClient().request(context, method, url, params, new BaseInfoListener(listener), errorListener);
	}
}
