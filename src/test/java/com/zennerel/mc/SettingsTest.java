/*
 * Covers the two settings screens: the version and cache rows, the update check and download,
 * navigation, and logout. Each test logs in first. The update test edits the first row of the
 * server's "versions" table. It then follows the chain from the alert dialog to the started
 * UpdateVersionService and the DownloadManager request that service makes. The logout test repeats
 * on both settings activities.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.client.service.UpdateVersionService;
import com.zennerel.library.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Backend {
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Screens.login(server, app, "123456");
	}

	private M1_SetActivity open() {
		return Robolectric.buildActivity(M1_SetActivity.class, new Intent(app, M1_SetActivity.class)).setup().get();
	}

	@Test
	public void settingsShowTheVersionClearTheCacheAndOpenTheirScreens() throws Exception {
		// A 2048-byte file in the cache directory, which the screen must report as "2.0K".
		File cached = new File(app.getCacheDir(), "picture");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		M1_SetActivity activity = open();
		View root = Screens.root(activity);
		// The screen shows 1.1.7 as the current version, and the tapped check below finds no newer
		// one.
		assertNotNull(Screens.text(root, "当前版本 1.1.7"));
		assertNotNull(Screens.text(root, "2.0K"));
		// Waits for the check the screen runs on opening to finish before tapping for another one.
		Backend.waitFor(() -> activity.updateChecked);
		Screens.tap(root, "检查更新");
		Backend.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Clearing deletes the file, and the size row drops to "0K".
		Screens.tap(root, "清理缓存");
		Backend.waitFor(() -> Screens.text(root, "0K") != null);
		assertFalse(cached.exists());

		Screens.tap(root, "修改密码");
		// getNextStartedActivity removes each intent as it reads it, so each tap is checked
		// against its own.
		assertEquals(M3_MotifiPswActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(root, "服务承诺");
		assertEquals(M2_ServiceAgreementActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedAndDownloadedUnderItsVersion() throws Exception {
		// Raising version_code to 122 and the name to 1.2.2 makes the server offer an update,
		// which the row announces without a tap.
		server.store.table("versions").get(0).put("version_code", 122);
		server.store.table("versions").get(0).put("version_name", "1.2.2");
		View root = Screens.root(open());
		Backend.waitFor(() -> Screens.text(root, "发现新版本 1.2.2") != null);
		Screens.tap(root, "检查更新");
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the confirm click posted, before the started
		// service is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The service is built from the captured intent and given one start command, with flags 0
		// and start id 1.
		Robolectric.buildService(UpdateVersionService.class, download).create().startCommand(0, 1);
		DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
				.getRequest(0);
		// The download's file name carries the offered version name between "_v" and "_".
		assertTrue(shadowOf(request).getDestination().getLastPathSegment().contains("_v1.2.2_"));
		URL apk = new URL(shadowOf(request).getUri().toString());
		// The request must point at the server's /apk/app-1.1.7.apk, and fetching that URL must
		// return some content.
		assertEquals(server.address + "/apk/app-1.1.7.apk", apk.toString());
		assertTrue(apk.openStream().readAllBytes().length > 0);
	}

	@Test
	public void logoutOnEitherSettingsScreenForgetsTheAccountAndTellsTheApp() throws Exception {
		for (Class<? extends Activity> screen : List.of(M1_SetActivity.class, M2_SetActivity.class)) {
			// Logs in again on each pass, because the previous pass logged out.
			Screens.login(server, app, "123456");
			AppConfig.getAccount(app).edit().putString("city", "广州").commit();
			Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
			Screens.tap(Screens.root(activity), "退出登录");
			// Logout resets the user id to 0 and removes userName but keeps the city.
			assertEquals(0, (int) AppConfig.getUserId(app));
			assertFalse(AppConfig.getAccount(app).contains("userName"));
			assertEquals("广州", AppConfig.getCity(app));
			assertTrue(activity.isFinishing());
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			// The logout action must be the most recent broadcast.
			assertEquals("com.zennerel.android.action.logout", sent.get(sent.size() - 1).getAction());
		}
	}
}
