/*
 * Drives the address screens under Robolectric against the server inherited from Backend. Each
 * test logs in through Screens.login and writes the city "广州" into the account preferences. It
 * then opens the address list and reaches the create screen through the list's "添加新地址" entry. The
 * create screen is built from the intent the list started for a result. The tests search by
 * keyword, pick a result, fill the house number and save, then check the rows in the server's
 * "addresses" table and what the list shows after it resumes.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends Backend {
	private Context app;
	/**
	 * Id the server returned for the logged-in user, compared with the uid of the stored address
	 * row.
	 */
	private Object uid;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		uid = Screens.login(server, app, "123456").get("id");
		// Written before any screen opens, so every search below runs with this city already in
		// the account.
		AppConfig.getAccount(app).edit().putString("city", "广州").commit();
	}

	private M2_CreateAddrActivity openCreateScreen(M1_AddrMangeActivity list) {
		Screens.tap(Screens.root(list), "添加新地址");
		// Read from the for-result queue, so the test fails if the list starts the create screen
		// without expecting a result.
		Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(M2_CreateAddrActivity.class, intent).setup().get();
	}

	@Test
	public void anAddressFoundBySearchIsStoredAndListed() throws Exception {
		ActivityController<M1_AddrMangeActivity> controller = Robolectric.buildActivity(M1_AddrMangeActivity.class,
				new Intent(app, M1_AddrMangeActivity.class)).setup();
		M2_CreateAddrActivity create = openCreateScreen(controller.get());
		View root = Screens.root(create);
		// Before a result is chosen, edit field 0 is the keyword box.
		Screens.edit(root, 0).setText("天河");
		Screens.tap(root, "搜索");
		Backend.waitFor(() -> Screens.text(root, "天河城") != null);
		assertNotNull(Screens.text(root, "天河公园"));
		assertFalse(Screens.shows(root, "海岸城"));

		// After a result is picked, the header joins the place name and full address with a
		// newline, and edit field 0 becomes the house number.
		Screens.tap(root, "天河城");
		Backend.waitFor(() -> Screens.text(root, "保存") != null);
		assertNotNull(Screens.text(root, "天河城\n广州市天河区天河路208号"));
		Screens.edit(root, 0).setText("3栋501");
		Screens.tap(root, "保存");
		// The table is read only once the screen has finished, which happens after the save
		// succeeds.
		Backend.waitFor(create::isFinishing);
		List<Map<String, Object>> stored = server.store.table("addresses");
		assertEquals(1, stored.size());
		assertEquals(uid, stored.get(0).get("uid"));
		// The house number is stored in the "name" column of the single new row.
		assertEquals("3栋501", stored.get(0).get("name"));

		// Pausing and resuming the list brings the saved address in, shown as full address and
		// place name joined by a space.
		controller.pause().resume();
		View listRoot = Screens.root(controller.get());
		Backend.waitFor(() -> Screens.text(listRoot, "广州市天河区天河路208号 天河城") != null);
		assertNotNull(Screens.text(listRoot, "3栋501"));
	}

	@Test
	public void anEmptySearchOrHouseNumberIsRefused() throws Exception {
		M1_AddrMangeActivity list = Robolectric.buildActivity(M1_AddrMangeActivity.class,
				new Intent(app, M1_AddrMangeActivity.class)).setup().get();
		M2_CreateAddrActivity create = openCreateScreen(list);
		View root = Screens.root(create);
		// An empty keyword is refused at once with a toast, with no wait on the server.
		Screens.tap(root, "搜索");
		assertEquals("请输入地址关键字", ShadowToast.getTextOfLatestToast());

		Screens.edit(root, 0).setText("岭南");
		Screens.tap(root, "搜索");
		// "岭南" finds nothing on the server, so the refusal arrives later as a toast.
		Backend.waitFor(() -> "没有找到相关地址".equals(ShadowToast.getTextOfLatestToast()));

		Screens.edit(root, 0).setText("花城");
		Screens.tap(root, "搜索");
		Backend.waitFor(() -> Screens.text(root, "花城汇") != null);
		Screens.tap(root, "花城汇");
		Backend.waitFor(() -> Screens.text(root, "保存") != null);
		Screens.tap(root, "保存");
		// Saving without a house number is refused at once; the screen stays open and nothing is
		// stored.
		assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		assertTrue(server.store.table("addresses").isEmpty());
	}

	@Test
	public void aRotatedCreateScreenShowsOneSearch() {
		// recreate() rebuilds the activity as a rotation would; exactly one visible EditText may
		// remain afterwards.
		M2_CreateAddrActivity create = Robolectric.buildActivity(M2_CreateAddrActivity.class).setup().recreate().get();
		assertEquals(1, Screens.all(Screens.root(create), EditText.class).stream().filter(View::isShown).count());
	}
}
