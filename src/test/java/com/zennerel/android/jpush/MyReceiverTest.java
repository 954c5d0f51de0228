/*
 * Broadcasts ACTION_NOTIFICATION_OPENED to the app's own package with a JSON extra, as the push
 * service would. It then idles the main looper so the receiver runs, and checks what the app
 * started. The "action" field picks the outcome: "coupon" reloads the open coupon screen and
 * starts it, "update" starts UpdateVersionService with the given url, and "news" starts nothing.
 */
package com.zennerel.android.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.client.service.UpdateVersionService;
import com.zennerel.mc.M1_CuponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notification, as the push service broadcasts it to the app. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends Backend {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	private void openNotification(String extra) {
		// setPackage restricts delivery to this app's receivers, and the looper idle is needed
		// because Robolectric delivers broadcasts on the main looper.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCouponPushRefreshesTheOpenCouponsAndOpensThem() throws Exception {
		Object uid = Screens.signIn(server, 0).get("id");
		M1_CuponActivity screen = Screens.start(M1_CuponActivity.class);
		// Waiting for the empty-list text first means the initial load is done, so the new coupon
		// can only appear through the refresh the push triggers.
		Backend.waitFor(() -> Screens.find(screen, "暂时没有优惠券") != null);
		Map<String, Object> coupon = new HashMap<String, Object>();
		coupon.put("uid", uid);
		coupon.put("title", "会员回馈券");
		coupon.put("money", 20);
		coupon.put("minPrice", 100);
		// endTime is stored in seconds, one day ahead; the expected row converts it back to
		// milliseconds to format the date.
		long end = System.currentTimeMillis() / 1000 + 86400;
		coupon.put("endTime", end);
		coupon.put("state", 0);
		// The store is locked the same way the Screens helpers lock it while inserting.
		synchronized (server.store) {
			server.store.insert("coupons", coupon);
		}
		openNotification("{\"action\":\"coupon\"}");
		String row = "￥20  会员回馈券  有效期至" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(end * 1000));
		Backend.waitFor(() -> Screens.find(screen, row) != null);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(M1_CuponActivity.class.getName(), opened.getComponent().getClassName());
		// The activity is started from the application rather than an activity, which Android only
		// allows with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void anUpdatePushStartsTheDownloadAndOtherPushesOpenNothing() {
		openNotification("{\"action\":\"update\",\"url\":\"http://127.0.0.1/apk/app-1.1.8.apk\"}");
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(UpdateVersionService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://127.0.0.1/apk/app-1.1.8.apk", service.getStringExtra("url"));

		openNotification("{\"action\":\"news\"}");
		// getNextStartedService already removed the update push's service above, so any queued
		// entry here would come from the news push.
		assertFalse(shadowOf(app).getNextStartedService() != null || shadowOf(app).getNextStartedActivity() != null);
	}
}
