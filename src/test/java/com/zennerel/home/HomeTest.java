/*
 * Drives the app's home screen under Robolectric against the test server from Backend, in a
 * 360×1200 dp window. Most tests open HomeActivity through startHome, act on its tab bar and read
 * the result back through two helpers. shown walks the visible view tree for a text, and icon
 * reads which drawable resource a tab slot shows. Login and booking screens are followed with
 * Screens, and their results are handed back to home by hand. MddApplication.isLocked and
 * HomeActivity.exitPressed are static, so tearDown and the back-press test set them back before
 * the next test.
 */
package com.zennerel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.R;
import com.zennerel.appoion.A1_AppoByOrdinActivity;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.rq.activity.RQ1_LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The home screen: its tab bar, logging in from it, booking, leaving, cities, device, update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeTest extends Backend {
	/**
	 * The application context, read again before each test.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// isLocked is static and the booking test leaves it set; clearing it here keeps that state
		// out of later tests.
		MddApplication.isLocked = false;
	}

	/** As the splash opens it. */
	static HomeActivity startHome() {
		// Goes through Screens.start with a plain intent, the way the splash starts home.
		return Screens.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
	}

	/** Whether some text view that the user can see holds text (or a list row starting with it). */
	static boolean shown(Activity activity, String text) {
		return shown(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search: a view matches if it is shown on screen, meaning visible with all its
	 * ancestors visible, and its text equals the wanted text or begins with it plus a newline. A
	 * multi-line list row such as "悦享美容（越秀店）\n…" matches this way.
	 */
	private static boolean shown(View root, String text) {
		if (root instanceof TextView && root.isShown() && (text.equals(((TextView) root).getText().toString())
				|| ((TextView) root).getText().toString().startsWith(text + "\n")))
			return true;
		// The instanceof test in the loop condition gives leaf views zero passes, so the recursion
		// stops at them.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			if (shown(((ViewGroup) root).getChildAt(i), text))
				return true;
		return false;
	}

	private static int icon(HomeActivity home, int slot) {
		// Each tab slot is a ViewGroup whose first child is the icon; getCreatedFromResId gives
		// the drawable's resource id, so assertions compare it with R.drawable values.
		ImageView icon = (ImageView) ((ViewGroup) home.tabBar.getChildAt(slot)).getChildAt(0);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private void logIn(RQ1_LoginActivity login) throws Exception {
		Screens.type(login, "请输入手机号码", "13912345678");
		Screens.type(login, "请输入密码", "abc123");
		Screens.tap(login, "登录");
		// Returns once the login screen is finishing, the point where its result can be handed
		// back to home.
		Backend.waitFor(login::isFinishing);
	}

	@Test
	public void eachTabShowsItsPageAndMarksItsIcon() throws Exception {
		// A logged-in user, so the user tab opens its page instead of the login.
		Screens.signIn(server, 0);
		HomeActivity home = startHome();
		for (String title : new String[] { "首页", "进店逛逛", "预约", "VIP商城", "我的" })
			assertNotNull(title, Screens.find(home.tabBar, title));
		// The first page's content comes from the server, hence the wait before the icon checks.
		Backend.waitFor(() -> shown(home, "美容院"));
		assertEquals(R.drawable.home_checked, icon(home, 0));
		assertEquals(R.drawable.eye, icon(home, 1));

		// Switching tab hides the previous page, so 美容院 must vanish, and the two icons swap
		// between their checked and unchecked drawables.
		Screens.tap(Screens.find(home.tabBar, "进店逛逛"));
		Backend.waitFor(() -> shown(home, "服务项目"));
		assertFalse(shown(home, "美容院"));
		assertEquals(R.drawable.home_unchecked, icon(home, 0));
		assertEquals(R.drawable.eye_selected, icon(home, 1));
		Screens.tap(Screens.find(home.tabBar, "VIP商城"));
		Backend.waitFor(() -> shown(home, "我的订单"));
		assertEquals(R.drawable.shopping_cart_selected, icon(home, 3));
		Screens.tap(Screens.find(home.tabBar, "我的"));
		Backend.waitFor(() -> shown(home, "设置"));
		assertFalse(shown(home, "我的订单"));
		assertEquals(R.drawable.home_user_checked, icon(home, 4));
	}

	@Test
	public void theUserTabLogsInFirstAndBackFromLoginShowsTheFirstTab() throws Exception {
		// An account exists but nobody is logged in, so the user tab leads to the login screen.
		Screens.register(server, 0);
		HomeActivity home = startHome();
		Screens.tap(Screens.find(home.tabBar, "我的"));
		RQ1_LoginActivity login = Screens.follow(home, RQ1_LoginActivity.class);
		// Backing out of login without logging in must put home back on the first tab with the
		// user icon unchecked.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.returnResult(home, login);
		Backend.waitFor(() -> shown(home, "美容院"));
		assertEquals(R.drawable.home_checked, icon(home, 0));
		assertEquals(R.drawable.home_user_unchecked, icon(home, 4));

		Screens.tap(Screens.find(home.tabBar, "我的"));
		login = Screens.follow(home, RQ1_LoginActivity.class);
		// After a real login the same tab opens the user page with the account's name.
		logIn(login);
		Screens.returnResult(home, login);
		Backend.waitFor(() -> shown(home, "小美"));
		assertTrue(shown(home, "设置"));
		assertEquals(R.drawable.home_user_checked, icon(home, 4));
	}

	@Test
	public void theCentreSlotBooksAfterLoginAndComingBackRestoresTheTab() throws Exception {
		Screens.register(server, 0);
		HomeActivity home = startHome();
		// Not logged in, the centre slot asks for login first and only then opens booking.
		Screens.tap(Screens.find(home.tabBar, "预约"));
		RQ1_LoginActivity login = Screens.follow(home, RQ1_LoginActivity.class);
		logIn(login);
		Screens.returnResult(home, login);
		A1_AppoByOrdinActivity booking = Screens.follow(home, A1_AppoByOrdinActivity.class);
		// Booking receives statu 1, and while it is open the application is marked locked.
		assertEquals(1, booking.getIntent().getIntExtra("statu", 0));
		assertTrue(MddApplication.isLocked);
		booking.finish();
		// Closing booking returns home to the first tab, the one selected before the tap.
		Screens.returnResult(home, booking);
		Backend.waitFor(() -> shown(home, "美容院"));
		assertEquals(R.drawable.home_checked, icon(home, 0));

		// Logged in, the slot books at once, over the user page; back again, the tab before it.
		Screens.tap(Screens.find(home.tabBar, "进店逛逛"));
		Screens.tap(Screens.find(home.tabBar, "预约"));
		booking = Screens.follow(home, A1_AppoByOrdinActivity.class);
		// While booking is in front, home has already switched to the user page underneath.
		Backend.waitFor(() -> shown(home, "设置"));
		booking.finish();
		Screens.returnResult(home, booking);
		// Coming back, home restores the service tab and its icon rather than keeping the user
		// page.
		Backend.waitFor(() -> shown(home, "服务项目"));
		assertFalse(shown(home, "设置"));
		assertEquals(R.drawable.eye_selected, icon(home, 1));
		assertEquals(R.drawable.home_user_unchecked, icon(home, 4));
	}

	@Test
	public void twoBackPressesWithinTwoSecondsLeaveTheApp() throws Exception {
		HomeActivity home = startHome();
		// The first press only shows the 再按一次退出 toast.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// Letting 2000 ms pass closes the window, so the next press counts as a first press again
		// and also only toasts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		ShadowToast.reset();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// The third press falls inside the window and calls System.exit(0). This manager turns
		// that call into a SecurityException so the test JVM keeps running. Its empty
		// checkPermission lets it be installed and lets every other check pass.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the second press within 2 s ends the app");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// The previous manager and the static exitPressed flag are put back whatever happened,
			// so later tests do not inherit them.
			System.setSecurityManager(before);
			HomeActivity.exitPressed = false;
		}
		// The exit was refused, but the activity had already begun finishing.
		assertTrue(home.isFinishing());
	}

	@Test
	public void theCitiesAreAskedForUntilTheServerHasThem() throws Exception {
		// The table is emptied and a copy is kept, so the first start sees no cities and the same
		// rows can be put back later.
		List<Map<String, Object>> cities = server.store.table("cities");
		List<Map<String, Object>> served = new java.util.ArrayList<Map<String, Object>>(cities);
		cities.clear();
		// Built through a controller rather than startHome so the test can drive pause and resume
		// itself.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
				new Intent(app, HomeActivity.class)).setup();
		HomeActivity home = controller.get();
		// With no cities the list is non-null but empty, and the first tab's fragment, tag "0",
		// shows the 选择城市 prompt.
		Backend.waitFor(() -> home.getCitys() != null);
		assertTrue(home.getCitys().isEmpty());
		assertEquals("选择城市", ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("0")).cityView.getText().toString());

		cities.addAll(served);
		// Resuming asks again; the server now answers with three cities, and 广州 is both shown and
		// stored in AppConfig.
		controller.pause().resume();
		Backend.waitFor(() -> home.getCitys().size() == 3);
		Backend.waitFor(() -> shown(home, "广州 ▾"));
		assertEquals("广州", AppConfig.getCity(home));

		// Once three cities are held, an empty server list on a later resume must not replace
		// them; the sleep and idle let any request started by the resume come back before the
		// check.
		cities.clear();
		controller.pause().resume();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, home.getCitys().size());
	}

	@Test
	public void theDeviceIsRegisteredOnce() throws Exception {
		// Granting READ_PHONE_STATE and setting a device id lets home read the id it registers.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		HomeActivity first = startHome();
		// Registration ends with isRegister set in home's preferences and one device row carrying
		// that id.
		Backend.waitFor(() -> first.preferences.getBoolean("isRegister", false));
		assertEquals(1, server.store.table("devices").size());
		assertEquals("860000000000001", server.store.table("devices").get(0).get("device_id"));

		HomeActivity second = startHome();
		// A second start is allowed to load fully; with the flag already set, the table must still
		// hold one row.
		Backend.waitFor(() -> second.getCitys() != null && shown(second, "悦享美容（天河店）"));
		assertEquals(1, server.store.table("devices").size());
	}

	@Test
	public void aNewerVersionIsOfferedAtStartAndTheCurrentOneIsNot() throws Exception {
		HomeActivity current = startHome();
		// The server's version row matches the app's own, so no dialog appears.
		Backend.waitFor(() -> current.getCitys() != null && shown(current, "悦享美容（天河店）"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Raising the server's first version row to 118 and 1.1.8 makes the next start offer the
		// update, with the version name in the title.
		server.store.table("versions").get(0).put("version_code", 118);
		server.store.table("versions").get(0).put("version_name", "1.1.8");
		startHome();
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本 1.1.8", shadowOf(dialog).getTitle().toString());
		assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void theHomeHearsItsBroadcastsOnceAndNotAfterItCloses() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
				new Intent(app, HomeActivity.class)).setup();
		HomeActivity home = controller.get();
		// A full stop-and-restart cycle runs the lifecycle callbacks a second time, and exactly
		// one HomeBroadcastReceiver must still be registered afterwards.
		controller.pause().stop().restart().start().resume();
		int registered = 0;
		for (Object receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (((org.robolectric.shadows.ShadowApplication.Wrapper) receiver).broadcastReceiver instanceof HomeBroadcastReceiver)
				registered++;
		assertEquals(1, registered);

		// setPackage makes the broadcast explicit to this app; a refresh carrying city 深圳 reloads
		// the page with that city's salons.
		app.sendBroadcast(new Intent(BaseActivity.ACTION_REFRESH).putExtra("city", "深圳").setPackage(app.getPackageName()));
		Backend.waitFor(() -> shown(home, "悦享美容（南山店）"));
		// The exit broadcast finishes home once the main looper runs.
		app.sendBroadcast(new Intent(BaseActivity.ACTION_EXIT).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		// After destroy, no HomeBroadcastReceiver may be left registered.
		controller.pause().stop().destroy();
		for (Object receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertFalse(((org.robolectric.shadows.ShadowApplication.Wrapper) receiver).broadcastReceiver instanceof HomeBroadcastReceiver);
	}
}
