package com.zennerel.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: its parameters from the query string and the form body, and the path argument. */
public class Call {
	public final ApiServer server;
	public final Store store;
	/** The trailing /n of the path, or null. */
	public final String arg;
	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Call(ApiServer server, HttpExchange exchange, String arg) throws IOException {
		this.server = server;
		this.store = server.store;
		this.arg = arg;
		parseUrlEncoded(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
		} else {
			parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
		}
	}

	private void parseUrlEncoded(String text) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			params.put(key, value);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** The parameter, or null when it is missing, empty or "null". */
	public String str(String name) {
		String value = params.get(name);
		return value == null || value.isEmpty() || "null".equals(value) ? null : value;
	}

	/** The parameter, or the message as the failure when it is missing. */
	public String need(String name, String msg) {
		String value = str(name);
		if (value == null)
			throw new ApiServer.Fail(msg);
		return value;
	}

	/** The parameter as a whole number, or fallback when it is missing or not a number. */
	public int num(String name, int fallback) {
		try {
			return (int) Double.parseDouble(str(name));
		} catch (Exception e) {
			return fallback;
		}
	}
}
