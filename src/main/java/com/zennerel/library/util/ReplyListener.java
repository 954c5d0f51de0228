package com.zennerel.library.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.Response;
import com.zennerel.common.JsonParser;
import com.zennerel.library.view.CusTomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A screen's handling of the server's reply {"result", "msg", "info"}, in both forms the requests
 * hand it over: Volley's JSONObject (result read as a number, info parsed with JsonParser and
 * required) and HttpClient's parsed Map (result "1"). On success the info goes to onInfo, else the
 * reason (msg) is shown in a toast on the screen. The reply of a fragment that has left its
 * activity is dropped.
 */
public abstract class ReplyListener implements Response.Listener<JSONObject>, HttpClient.ResponseCallback {
	private static final int SHARED_TOAST = -1;
	private final Context context;
	private final Fragment fragment;
	private final int toastLength;

	/** Failures show in the app's shared toast (CusTomToast) for a second. */
	protected ReplyListener(Context context) {
		this(context, SHARED_TOAST);
	}

	/** Failures show in a system toast of this length (Toast.LENGTH_SHORT or LENGTH_LONG). */
	protected ReplyListener(Context context, int toastLength) {
		this.context = context;
		this.fragment = null;
		this.toastLength = toastLength;
	}

	/** The fragment's activity is the screen; failures show in the shared toast. */
	protected ReplyListener(Fragment fragment) {
		this.context = null;
		this.fragment = fragment;
		this.toastLength = SHARED_TOAST;
	}

	/** The screen the reply is shown on: null once a fragment has left its activity. */
	private Context screen() {
		return fragment != null ? fragment.getActivity() : context;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (screen() == null)
			return;
		Object info;
		try {
			if (response.optInt("result") != 1)
				throw new JSONException(response.optString("msg"));
			info = JsonParser.toObject(response.get("info"));
		} catch (JSONException e) {
			onFailure(e.getMessage());
			return;
		}
		onInfo(info);
	}

	@Override
	public void onResponse(Map response) {
		if (screen() == null)
			return;
		if ("1".equals(response.get("result") + ""))
			onInfo(response.get("info"));
		else
			onFailure(response.get("msg") + "");
	}

	/** What the screen does with the info of a successful reply. */
	protected abstract void onInfo(Object info);

	/** Shows the server's reason for a failed reply. */
	protected void onFailure(String msg) {
		if (toastLength == SHARED_TOAST)
			CusTomToast.showToast(screen(), msg, 1000);
		else
			Toast.makeText(screen(), msg, toastLength).show();
	}
}
