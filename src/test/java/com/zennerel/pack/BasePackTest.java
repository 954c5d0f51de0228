/*
 * Opens the package detail for serviceId 1 while signed in, and waits for the package name, its
 * price, a comment count of zero and the service line to load. It then follows and unfollows the
 * package, checking the server's follows table after each toast. Finally it books, and checks that
 * the appointment-by-order screen receives an OrderInfo whose map holds the package name and its
 * one service. The follows table is read while holding the lock on server.store, so the read does
 * not overlap the server's writes.
 */
package com.zennerel.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.appoion.A1_AppoByOrdinActivity;
import com.zennerel.library.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The package detail screen: info, services, follow and book. */
@RunWith(RobolectricTestRunner.class)
public class BasePackTest extends Backend {
	@Test
	public void aPackageShowsItsServicesIsFollowedAndOpensTheBookingWithIt() throws Exception {
		Screens.signIn(server, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasePackActivity.class);
		intent.putExtra("serviceId", 1);
		BasePackActivity screen = Screens.start(BasePackActivity.class, intent);
		Backend.waitFor(() -> Screens.find(screen, "补水焕颜套餐") != null);
		assertNotNull(Screens.find(screen, "￥880.00"));
		assertNotNull(Screens.find(screen, "顾客评论(0)"));
		Backend.waitFor(() -> Screens.find(screen, "深层补水护理    60分钟") != null);

		screen.titleBar.collectView.performClick();
		Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.store) {
			// Adding "" compares target_id as text, whether the store holds it as a number or a
			// string.
			assertEquals("1", server.store.table("follows").get(0).get("target_id") + "");
		}
		// A second click on the same button removes the follow instead of adding another one.
		screen.titleBar.collectView.performClick();
		Backend.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.store) {
			assertTrue(server.store.table("follows").isEmpty());
		}

		Screens.find(screen, "马上预约").performClick();
		Intent booking = shadowOf(screen).getNextStartedActivity();
		assertEquals(A1_AppoByOrdinActivity.class.getName(), booking.getComponent().getClassName());
		Map order = ((OrderInfo) booking.getSerializableExtra("mapser")).getMap();
		assertEquals("补水焕颜套餐", order.get("packageName"));
		// The booking map's list has one entry per service in the package, and this package has
		// one.
		assertEquals(1, ((List) order.get("list")).size());
	}
}
