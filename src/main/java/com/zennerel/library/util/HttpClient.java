package com.zennerel.library.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.CustomProgressDialog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts form fields to the server and hands back the JSON reply
 * {"result":1|0,"msg":"...","info":...}. The forms with a Context show a loading dialog on that
 * screen while the request runs.
 */
public class HttpClient {
	public static final int POST = 1;
	private static RequestQueue queue;

	/** The whole reply as HashMap and ArrayList; a failed request gives result 0 and msg. */
	public interface ResponseCallback {
		void onResponse(Map response);
	}

	static synchronized RequestQueue getQueue() {
		if (queue == null) {
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			queue.start();
		}
		return queue;
	}

	public void request(int method, String url, Map params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		request(null, method, url, params, listener, errorListener);
	}

	public void request(Context context, int method, String url, Map params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		Dialog dialog = null;
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = CustomProgressDialog.createLoadingDialog(context, "加载中...");
			dialog.show();
		}
		getQueue().add(new FormRequest(method, AppConfig.resolve(url), params, dialog, listener, errorListener));
	}

	public void requestResponseByMap(int method, String url, Map params, ResponseCallback callback) {
		requestResponseByMap(null, method, url, params, callback);
	}

	public void requestResponseByMap(Context context, int method, String url, Map params,
			ResponseCallback callback) {
		MapListener listener = new MapListener(callback);
		request(context, method, url, params, listener, listener);
	}
}
