/*
 * Covers the coupon screen: its usable and expired tabs, the exchange dialog, and how long its
 * refresh receiver stays registered. Each test signs in a fresh user and keeps the user's id.
 * Coupons reach the server's "coupons" table either by a direct insert or through a code typed
 * into the dialog. The tests then wait until the tab fragments show them. Tapping a tab is checked
 * against the pager position and the tab text colours.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** My coupons: the usable and expired tabs, and a coupon code exchanged in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends Backend {
	/**
	 * Server id of the signed-in user, expected as the owner of any coupon that an exchange
	 * creates.
	 */
	private Object uid;

	@Before
	public void setUp() throws Exception {
		uid = Screens.signIn(server, 0).get("id");
	}

	/** The dialog "兑换" shows, after the code is typed and 确定 tapped. */
	private Dialog exchange(M1_CuponActivity screen, String code) {
		Screens.tap(Screens.root(screen), "兑换");
		// The dialog is the latest one shown after tapping "兑换"; its decor view holds the code
		// field and the "确定" button.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		Screens.edit(root, 0).setText(code);
		Screens.tap(root, "确定");
		// Returned whether it is still open or not, so callers can check whether it was dismissed.
		return dialog;
	}

	@Test
	public void aCodeAddsAUsableCouponAndTheTabsShowUsableAndExpired() throws Exception {
		Map<String, Object> old = new HashMap<String, Object>();
		old.put("uid", uid);
		old.put("title", "春季护理券");
		old.put("money", 30);
		old.put("minPrice", 100);
		// With this endTime and state the row belongs in the expired tab, so the usable tab starts
		// out with its empty text.
		old.put("endTime", 1700000000L);
		old.put("state", 0);
		// Inserted under the store's lock, so it cannot interleave with other code that
		// synchronizes on the store.
		synchronized (server.store) {
			server.store.insert("coupons", old);
		}
		M1_CuponActivity screen = Screens.start(M1_CuponActivity.class);
		View usable = screen.usableFragment.getView();
		View expired = screen.expiredFragment.getView();
		Backend.waitFor(() -> Screens.shows(expired, "春季护理券"));
		assertTrue(Screens.shows(usable, "暂时没有优惠券"));

		Dialog dialog = exchange(screen, "XINREN50");
		// A valid code adds a ￥50 coupon to the usable tab, closes the dialog and shows a success
		// toast.
		Backend.waitFor(() -> Screens.shows(usable, "￥50  新人专享券  有效期至"));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// The store now holds two rows: the old coupon and, second, the exchanged one, owned by
		// this user.
		assertEquals(2, rows("coupons").size());
		assertEquals(uid, rows("coupons").get(1).get("uid"));
		assertFalse(Screens.shows(expired, "新人专享券"));

		// Tapping "已失效" moves the pager to page 1 and colours that tab #F04877 while "可使用" turns
		// #666666.
		Screens.tap(Screens.root(screen), "已失效");
		assertEquals(1, screen.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#F04877"), Screens.text(Screens.root(screen), "已失效").getCurrentTextColor());
		assertEquals(Color.parseColor("#666666"), Screens.text(Screens.root(screen), "可使用").getCurrentTextColor());
	}

	@Test
	public void anEmptyCodeIsRefusedInTheDialogAndAnUnknownOneByTheServer() throws Exception {
		M1_CuponActivity screen = Screens.start(M1_CuponActivity.class);
		// An empty code is refused inside the dialog, which stays open for another try.
		Dialog dialog = exchange(screen, "");
		assertEquals("请输入有效的兑换码", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		Screens.edit(dialog.getWindow().getDecorView(), 0).setText("NOSUCHCODE");
		Screens.tap(dialog.getWindow().getDecorView(), "确定");
		// An unknown code goes to the server, which answers with a toast and adds no coupon.
		Backend.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(rows("coupons").isEmpty());
	}

	@Test
	public void aReturnToTheCouponsKeepsOneRefreshReceiverUntilTheScreenCloses() {
		// Counted before the screen exists, so the checks are relative to receivers registered
		// elsewhere.
		int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		ActivityController<M1_CuponActivity> screen = Robolectric.buildActivity(M1_CuponActivity.class).setup();
		// A full stop and restart cycle must not register a second receiver.
		screen.pause().stop().restart().start().resume();
		assertEquals(before + 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		// Destroying the screen must take its receiver away again.
		screen.pause().stop().destroy();
		assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}
}
