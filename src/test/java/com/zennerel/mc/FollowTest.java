/*
 * Checks that the follows screen lists one follow of each of three types, and that each one opens
 * the matching detail screen. Rows go straight into the server's "follows" table for the logged-in
 * user. The test then pages through the pager's tabs, taps each name and inspects the started
 * intent's target class and extras.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.hairdresser.H2_HrterDtlActivity;
import com.zennerel.pack.OneTimeActivity;
import com.zennerel.parlor.P1_NParlorDtlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** My follows: the followed beauticians, salons and services, each opening its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends Backend {
	/**
	 * Adds one follow row for uid; the tapped entry must pass target_id on as its id extra.
	 */
	private void follow(Object uid, int type, int target) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("uid", uid);
		row.put("type", type);
		row.put("target_id", target);
		server.store.insert("follows", row);
	}

	@Test
	public void eachTabListsTheFollowsAndOpensTheirDetail() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Map<String, Object> user = Screens.login(server, app, "123456");
		follow(user.get("id"), 1, 2);
		follow(user.get("id"), 2, 1);
		follow(user.get("id"), 3, 3);
		M1_MyFollowActivity follows = Robolectric
				.buildActivity(M1_MyFollowActivity.class, new Intent(app, M1_MyFollowActivity.class)).setup().get();
		ViewPager pager = Screens.all(Screens.root(follows), ViewPager.class).get(0);
		// Each row holds the shown name, the expected detail activity, the extra key, the expected
		// id and the isShowBottom flag. The ids 2, 1 and 3 match the target_ids inserted for types
		// 1, 2 and 3.
		Object[][] tabs = { { "李娜", H2_HrterDtlActivity.class, "beautician_id", 2, true },
				{ "悦享美容（天河店）", P1_NParlorDtlActivity.class, "beautyId", 1, true },
				{ "肩颈舒缓按摩", OneTimeActivity.class, "serviceId", 3, false } };
		for (int i = 0; i < tabs.length; i++) {
			pager.setCurrentItem(i);
			// Copied into a local because the lambda below cannot capture the changing loop index.
			String name = (String) tabs[i][0];
			Backend.waitFor(() -> Screens.text(Screens.root(follows), name) != null);
			Screens.tap(Screens.root(follows), name);
			// Takes the intent the tap started and removes it from the queue, so the next tab
			// reads its own.
			Intent opened = shadowOf(follows).getNextStartedActivity();
			assertEquals(((Class) tabs[i][1]).getName(), opened.getComponent().getClassName());
			assertEquals(tabs[i][3], opened.getIntExtra((String) tabs[i][2], -1));
			assertEquals(tabs[i][4], opened.getBooleanExtra("isShowBottom", false));
		}
		// Tapping entries only starts other screens; the follows screen itself still shows its
		// title.
		assertTrue(Screens.shows(Screens.root(follows), "我的关注"));
	}
}
