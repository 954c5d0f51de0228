package com.zennerel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: a small HTTP server on this machine, state in memory. It routes
 * on the path after /index.php/, case-insensitively, with or without a version segment such as
 * v1.1.7/ and with an optional trailing /n parameter. Each controller class registers its
 * routes here. Every reply is {"result":1|0,"msg":"...","info":...}.
 */
public class ApiServer {
	private static final Pattern PATH = Pattern
			.compile("/index\\.php/(?:v[0-9.]+/)?([A-Za-z]+/[A-Za-z_]+)(?:/([^/]+))?/?");

	public final String address;
	public final Store store;
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, Route> pages = new HashMap<String, Route>();

	/** A route answers with the reply's info, or throws Fail with the message to show. */
	public interface Route {
		Object handle(Call call) throws Exception;
	}

	public static class Fail extends RuntimeException {
		public Fail(String msg) {
			super(msg);
		}
	}

	private ApiServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(address);
		http.createContext("/", this::serve);
		AppController.register(this);
		SysController.register(this);
		AccountController.register(this);
		UserCentreController.register(this);
		BookingController.register(this);
		OrderController.register(this);
		PayController.register(this);
		CommentController.register(this);
		PackController.register(this);
		WalletController.register(this);
		DetailController.register(this);
		HomeController.register(this);
	}

	/** Starts a server on port (0 = any free port). */
	public static ApiServer start(int port) throws IOException {
		ApiServer server = new ApiServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	void route(String path, Route route) {
		routes.put(path.toLowerCase(), route);
	}

	/** A web page at the paths starting with prefix: the route gets the rest as arg, returns HTML. */
	void page(String prefix, Route route) {
		pages.put(prefix, route);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				send(exchange, 200, "image/png", Images.png(path.substring(5)));
				return;
			}
			if (path.startsWith("/apk/")) {
				// The app's update: a small placeholder file, not an installable package.
				send(exchange, 200, "application/vnd.android.package-archive",
						("placeholder for " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			for (Map.Entry<String, Route> page : pages.entrySet()) {
				if (path.startsWith(page.getKey())) {
					Call call = new Call(this, exchange, path.substring(page.getKey().length()));
					Object html;
					synchronized (store) {
						html = page.getValue().handle(call);
					}
					send(exchange, 200, "text/html; charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			Matcher m = PATH.matcher(path);
			Route route = m.matches() ? routes.get(m.group(1).toLowerCase()) : null;
			if (route == null) {
				send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Call call = new Call(this, exchange, m.group(2));
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			synchronized (store) {
				try {
					Object info = route.handle(call);
					reply.put("result", 1);
					reply.put("msg", "成功");
					reply.put("info", info == null ? "" : info);
				} catch (Fail fail) {
					reply.put("result", 0);
					reply.put("msg", fail.getMessage());
					reply.put("info", "");
				}
			}
			send(exchange, 200, "application/json; charset=utf-8",
					new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
		System.out.println("stub backend at " + server.address);
	}
}
