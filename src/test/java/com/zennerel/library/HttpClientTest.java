/*
 * Calls HttpClient directly against the test server. request hands the parsed JSON reply to a
 * Response.Listener, and requestResponseByMap hands it as a Map to a lambda. With the server
 * stopped, the Map form answers result 0 with a message, and request reports through its
 * ErrorListener.
 */
package com.zennerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennerel.Backend;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends Backend {
	private Map params() {
		// A raw map with the app code and a null device id.
		Map params = new HashMap();
		params.put("appcode", AppConfig.appCode);
		params.put("device_id", null);
		return params;
	}

	@Test
	public void requestDeliversTheJsonReplyOfTheServer() throws Exception {
		// One-element arrays let the anonymous listeners pass their result back to the test
		// thread.
		final JSONObject[] reply = new JSONObject[1];
		new HttpClient().request(HttpClient.POST, "http://api.example/index.php/v1.1.7/City/clist", params(),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						reply[0] = response;
					}
				}, null);
		Backend.waitFor(() -> reply[0] != null);
		// result 1 marks success; the first city in info is 广州.
		assertEquals(1, reply[0].getInt("result"));
		assertEquals("广州", reply[0].getJSONArray("info").getJSONObject(0).getString("name"));
	}

	@Test
	public void requestResponseByMapSendsFormFieldsAndParsesTheReply() throws Exception {
		final Map[] reply = new Map[1];
		new HttpClient().requestResponseByMap(HttpClient.POST, "https://app.example/index.php/v1.1.7/Appupload/downloadrecord",
				params(), response -> reply[0] = response);
		Backend.waitFor(() -> reply[0] != null);
		// The server stored the posted form fields as a device row; the null device_id arrived as
		// an empty string.
		assertEquals(1, reply[0].get("result"));
		List<Map<String, Object>> devices = server.store.table("devices");
		assertEquals(1, devices.size());
		assertEquals(AppConfig.appCode, devices.get(0).get("appcode"));
		assertEquals("", devices.get(0).get("device_id"));
	}

	@Test
	public void aServerThatIsDownGivesResultZeroWithAMessage() throws Exception {
		// With the server stopped, the map call still answers, with result 0 and a non-empty msg,
		// while request calls its error listener.
		server.stop();
		final Map[] reply = new Map[1];
		final VolleyError[] error = new VolleyError[1];
		HttpClient client = new HttpClient();
		client.requestResponseByMap(HttpClient.POST, "http://api.example/index.php/v1.1.7/City/clist", params(),
				response -> reply[0] = response);
		client.request(HttpClient.POST, "http://api.example/index.php/v1.1.7/City/clist", params(), null,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						error[0] = e;
					}
				});
		Backend.waitFor(() -> reply[0] != null && error[0] != null);
		assertEquals(0, reply[0].get("result"));
		assertTrue(((String) reply[0].get("msg")).length() > 0);
		assertNotNull(error[0]);
	}
}
