package com.zennerel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennerel.library.config.AppConfig;
import com.zennerel.stub.ApiServer;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stub backend for one test, and waiting on the main looper. A test class that
 * extends it has a server running in server for each test, stopped after it with AppConfig.serverUrl
 * reset.
 */
public class Backend {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = start();
	}

	@After
	public void stopServer() {
		server.stop();
		AppConfig.serverUrl = null;
	}

	/** The rows of the server's table as they are now. */
	protected List<Map<String, Object>> rows(String table) {
		synchronized (server.store) {
			return new ArrayList<Map<String, Object>>(server.store.table(table));
		}
	}

	/** Starts a stub server on a free port and points the app at it. */
	public static ApiServer start() throws Exception {
		ApiServer server = ApiServer.start(0);
		AppConfig.serverUrl = server.address;
		return server;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 10 s");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
