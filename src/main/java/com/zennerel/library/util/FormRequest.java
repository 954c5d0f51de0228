/*
 * Carries one form request through Volley: getParams turns the caller's untyped map into string
 * fields, parseNetworkResponse turns the body into a JSONObject, and both delivery paths close the
 * loading dialog before handing over the result or the error.
 */
package com.zennerel.library.util;

import android.app.Dialog;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request that sends its parameters as form fields and reads a JSON object back. */
class FormRequest extends Request<JSONObject> {
	private final Map params;
	private final Dialog dialog;
	private final Response.Listener<JSONObject> listener;

	FormRequest(int method, String url, Map params, Dialog dialog, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.dialog = dialog;
		this.listener = listener;
		// Each reply is fetched fresh rather than served from Volley's cache.
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> fields = new HashMap<String, String>();
		if (params != null) {
			for (Object key : params.keySet()) {
				Object value = params.get(key);
				// Keys and values are stringified; a null value is sent as an empty field rather
				// than the text "null".
				fields.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
			}
		}
		return fields;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The body is read as UTF-8 whatever charset the headers name; text that is not a JSON
			// object becomes a ParseError.
			String json = new String(response.data, StandardCharsets.UTF_8);
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// Dismissing first closes the dialog even when no listener was given.
		dismiss();
		if (listener != null)
			listener.onResponse(response);
	}

	@Override
	public void deliverError(VolleyError error) {
		dismiss();
		super.deliverError(error);
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
