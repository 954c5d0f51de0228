/*
 * Opens TemHomeActivity with the URL of activity row 1 from the stub store and reads that page's
 * HTML straight from the server to confirm a link is there. Each test then calls the JsBridge
 * method the link would call, idles the main looper, and checks which screen starts and that the
 * page finishes.
 */
package com.zennerel.acthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.d.JsBridge;
import com.zennerel.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The promotion page: the server's page in a WebView with the bridge "interface"; its links are
 * followed as the page's JavaScript calls them (Robolectric's WebView runs no script).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends Backend {
	/** The promotion page as the splash opens it, and the page's source. */
	private TemHomeActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemHomeActivity.class);
		// Concatenating with "" turns the stored value into a String; a missing url becomes
		// "null".
		intent.putExtra("url", server.store.find("activities", "id", 1).get("url") + "");
		return Screens.start(TemHomeActivity.class, intent);
	}

	private static WebView webView(TemHomeActivity page) {
		// Returns the first WebView found in the decor tree, depth first.
		return Screens.view(page.getWindow().getDecorView(), WebView.class);
	}

	private static String source(String url) throws Exception {
		// The WebView's shadow only records the URL it was given, so the HTML is fetched here over
		// a plain URL connection.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void thePagesDetailLinkOpensTheArticleAndBackGoesHome() throws Exception {
		TemHomeActivity page = open();
		String url = shadowOf(webView(page)).getLastLoadedUrl();
		assertEquals(server.address + "/act/1", url);
		// Captures the two arguments of the 查看详情 link; for example
		// javascript:window.interface.enter(3,'x') gives group 1 "3" and group 2 "x", which are
		// passed to the bridge below unchanged.
		Matcher enter = Pattern.compile("href=\"javascript:window\\.interface\\.enter\\((\\d+),'([^']+)'\\)\">查看详情")
				.matcher(source(url));
		assertTrue(enter.find());

		JsBridge bridge = (JsBridge) shadowOf(webView(page)).getJavascriptInterface("interface");
		bridge.enter(Integer.parseInt(enter.group(1)), enter.group(2));
		// Idling runs whatever the bridge posted to the main looper before the finishing check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		Intent article = shadowOf(page).getNextStartedActivity();
		// The started intent goes through the package manager, and its resolved class is then set
		// explicitly on a copy so that buildActivity receives an explicit component.
		ResolveInfo target = page.getPackageManager().resolveActivity(article, 0);
		assertEquals(DtlActivity.class.getName(), target.activityInfo.name);

		DtlActivity detail = Screens.start(DtlActivity.class, new Intent(article).setClassName(page, target.activityInfo.name));
		// The title only appears after the detail screen's request to the stub server returns.
		Backend.waitFor(() -> Screens.find(detail, "春季护肤的五个要点") != null);
		assertTrue(Screens.holds(detail.getWindow().getDecorView(), "换季时皮肤容易干燥敏感"));
		// The expected date is the article's millisecond timestamp formatted in the JVM's default
		// time zone.
		assertTrue(Screens.find(detail, new SimpleDateFormat("yyyy.MM.dd").format(new Date(1767312000000L))) != null);
		// Pressing back on the article starts HomeActivity rather than only closing the screen.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void thePagesSkipLinkGoesHome() throws Exception {
		TemHomeActivity page = open();
		// The check confirms that the skip link calls cancel with no arguments before the test
		// calls cancel directly.
		assertTrue(source(shadowOf(webView(page)).getLastLoadedUrl())
				.contains("href=\"javascript:window.interface.cancel()\">跳过"));
		((JsBridge) shadowOf(webView(page)).getJavascriptInterface("interface")).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
