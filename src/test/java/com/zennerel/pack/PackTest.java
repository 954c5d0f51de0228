/*
 * Tests, against the stub server, the single-service screen, the package screen, the user's bought
 * packages and their paged use records. Rows are put into server.store under its lock before a
 * screen loads them, and follow rows are read back through rows. Several helpers support the
 * tests. openService starts a service screen with its id. dragSideways and pullDown each send a
 * down, move and up sequence of touch events. firstRow renders row 0 of the use-record adapter to
 * read its text. boughtPackage builds a userpackages row with one service out of five uses. The
 * last test also points AppConfig.serverUrl at an unreachable address for a while and then sets it
 * back, because that setting is static.
 */
package com.zennerel.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.R;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.view.HorizontalListView;
import com.zennerel.library.view.ScrollLimitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Service and package screens, my packages and their use records, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PackTest extends Backend {
	/** As the followed-services list opens it. */
	private OneTimeActivity openService(int serviceId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneTimeActivity.class);
		intent.putExtra("serviceId", serviceId);
		return Screens.start(OneTimeActivity.class, intent);
	}

	@Test
	public void aServiceShowsItsInfoAndCommentsAndIsFollowedAndUnfollowed() throws Exception {
		// The user's id becomes the uid of the first comment, so that comment has a known writer.
		Object uid = Screens.signIn(server, 0).get("id");
		List<Object> pictures = new ArrayList<Object>();
		for (int i = 0; i < 8; i++)
			pictures.add(server.address + "/img/comment" + i);
		synchronized (server.store) {
			// The older comment has no pictures and has one beautician reply, which also has no
			// pictures.
			server.store.insert("comments", Screens.row("uid", uid, "serviceId", 2, "content", "手法很专业，眼睛轻松多了",
					"avgScore", 5, "createtime", 1767000000L, "photolist", new ArrayList<Object>(), "replylist",
					Arrays.asList(Screens.row("beauticianName", "王芳", "content", "谢谢认可", "createTime", 1767003600L,
							"photolist", new ArrayList<Object>()))));
			// by a writer the server no longer has: no mobile
			server.store.insert("comments", Screens.row("serviceId", 2, "content", "第二次来了，还是很满意", "avgScore", 4,
					"createtime", 1767100000L, "photolist", pictures, "replylist", new ArrayList<Object>()));
		}
		// Service 2 is the service these comments were stored under.
		OneTimeActivity screen = openService(2);
		Backend.waitFor(() -> Screens.find(screen, "微动力眼部减龄护理") != null);
		assertNotNull(Screens.find(screen, "￥268.00"));
		assertNotNull(Screens.find(screen, "服务时长：90分钟"));
		Backend.waitFor(() -> Screens.find(screen, "微电流导入眼霜，淡化细纹与黑眼圈。") != null);
		// Before any follow, the button shows the not-followed drawable.
		assertEquals(R.drawable.icon_dtl_uncollent_white, Screens.icon(screen.barView.collectView));

		// The tab label carries the count of stored comments, here two.
		Screens.find(screen, "顾客评论(2)").performClick();
		Backend.waitFor(() -> Screens.find(screen, "手法很专业，眼睛轻松多了") != null);
		assertNotNull(Screens.find(screen, "第二次来了，还是很满意"));
		// the pictures of the newer comment, and no strip for the older one and its reply
		List<HorizontalListView> strips = Screens.all(Screens.root(screen), HorizontalListView.class);
		assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE),
				Arrays.asList(strips.get(0).getVisibility(), strips.get(1).getVisibility(), strips.get(2).getVisibility()));
		// a sideways drag on the pictures scrolls them
		View comments = strips.get(0);
		// The test climbs from the picture strip to the enclosing ScrollLimitView, because the
		// drag has to be dispatched to the view that receives touches for the comment list.
		while (!(comments instanceof ScrollLimitView))
			comments = (View) comments.getParent();
		// Window locations give the strip's offset inside that view. For a strip at window x 16
		// under a view at x 0, the drag starts at x 216, which is 200 px into the strip, and moves
		// 150 px to the left.
		int[] strip = new int[2], list = new int[2];
		strips.get(0).getLocationInWindow(strip);
		comments.getLocationInWindow(list);
		dragSideways(comments, strip[0] - list[0] + 200, strip[1] - list[1] + 20, -150);
		// A positive scrollX shows that the strip, not the list holding it, consumed the drag.
		assertTrue(strips.get(0).getScrollX() > 0);

		screen.barView.collectView.performClick();
		Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.icon_dtl_collented_white, Screens.icon(screen.barView.collectView));
		assertEquals(1, rows("follows").size());
		// A service follow is stored with type 3 and the service id as its target, while the salon
		// test expects type 2.
		assertEquals("3 2", rows("follows").get(0).get("type") + " " + rows("follows").get(0).get("target_id"));

		screen.barView.collectView.performClick();
		Backend.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(rows("follows").isEmpty());

		// On this screen, booking closes the service screen instead of starting another one.
		Screens.find(screen, "马上预约").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void followingAServiceNeedsASignedInUser() throws Exception {
		OneTimeActivity screen = openService(1);
		Backend.waitFor(() -> Screens.find(screen, "深层补水护理") != null);
		screen.barView.collectView.performClick();
		Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// collectState stays "0" because the server refused the follow.
		assertEquals("0", screen.collectState);
		assertEquals(R.drawable.icon_dtl_uncollent_white, Screens.icon(screen.barView.collectView));
		assertTrue(rows("follows").isEmpty());
	}

	@Test
	public void aRecreatedServiceKeepsOneDetailPage() throws Exception {
		// setup runs create, start and resume, and recreate then rebuilds the activity from its
		// saved state.
		ActivityController<OneTimeActivity> controller = Robolectric.buildActivity(OneTimeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OneTimeActivity.class).putExtra("serviceId", 2)).setup();
		controller.recreate();
		OneTimeActivity screen = controller.get();
		Backend.waitFor(() -> Screens.find(screen, "微电流导入眼霜，淡化细纹与黑眼圈。") != null);
		// After recreation, the container with id 9001 must hold exactly one detail page.
		assertEquals(1, ((ViewGroup) screen.findViewById(9001)).getChildCount());
	}

	@Test
	public void thePackageScreenShowsItsFlowAndBookButton() {
		// Started with no extras, the package screen still shows its fixed flow steps and booking
		// button.
		MoreTimesActivity screen = Screens.start(MoreTimesActivity.class);
		assertNotNull(Screens.find(screen, "服务套餐详情"));
		for (String step : Arrays.asList("标准流程", "按次消费", "脱敏护理"))
			assertNotNull(Screens.find(screen, step));
		assertNotNull(Screens.find(screen, "预约服务"));
	}

	/**
	 * The row has a single service with 5 uses in total. remain sets how many are left, and a
	 * value of 0 moves the package to the used page.
	 */
	private Map<String, Object> boughtPackage(Object uid, String name, int remain) {
		return Screens.row("uid", uid, "packageName", name, "packagePrice", "880.00", "payDate", 1767268800L, "list",
				Arrays.asList(Screens.row("serviceName", "深层补水护理", "serviceTime", 60, "serviceTotal", 5, "serviceRemain", remain)));
	}

	@Test
	public void myPackagesListsTheAvailableAndTheUsedAndOpensTheRecords() throws Exception {
		Object uid = Screens.signIn(server, 0).get("id");
		synchronized (server.store) {
			server.store.insert("userpackages", boughtPackage(uid, "补水焕颜套餐", 3));
			server.store.insert("userpackages", boughtPackage(uid, "眼肩双护套餐", 0));
			// uid 99 is not the signed-in user, so this package must not show on either page.
			server.store.insert("userpackages", boughtPackage(99, "别人的套餐", 5));
		}
		P1_PackListActivity screen = Screens.start(P1_PackListActivity.class);
		// The pager's adapter provides page 0 for available packages and page 1 for used ones.
		CouponPagerAdapter pages = (CouponPagerAdapter) screen.viewPager.getAdapter();
		View available = pages.getItem(0).getView();
		View used = pages.getItem(1).getView();
		Backend.waitFor(() -> Screens.find(available, "补水焕颜套餐") != null && Screens.find(used, "眼肩双护套餐") != null);
		assertNotNull(Screens.find(available, "深层补水护理    60分钟    剩余3/5次"));
		// payDate is stored in seconds and displayed as a year.month.day date followed by the
		// price.
		assertNotNull(Screens.find(available, "购买时间： 2026.01.01      ￥880.00"));
		assertNull(Screens.find(available, "眼肩双护套餐"));
		assertNull(Screens.find(used, "补水焕颜套餐"));
		assertNull(Screens.find(screen, "别人的套餐"));

		TextView usedTab = Screens.find(screen, "已用项目");
		usedTab.performClick();
		assertEquals(1, screen.viewPager.getCurrentItem());
		// The selected tab is drawn in #F04877 and the other tab in #666666.
		assertEquals(Color.parseColor("#F04877"), usedTab.getCurrentTextColor());
		assertEquals(Color.parseColor("#666666"), Screens.find(screen, "可用项目").getCurrentTextColor());

		Screens.find(screen, "使用记录").performClick();
		// Following to the records screen is the whole check, because follow fails unless that
		// screen was started.
		Screens.follow(screen, P2_UseRecord.class);
	}

	/**
	 * The touch drags straight down from y 10 to y 400 at x 100 over 100 ms, which is what the
	 * list needs to start a refresh.
	 */
	private void pullDown(View list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/**
	 * Down, move and up events all use the same y, so the gesture is purely horizontal by dx.
	 */
	private static void dragSideways(View view, float x, float y, float dx) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	private String firstRow(P2_UseRecord screen) {
		// Passing null as convertView builds a fresh row, and the cast assumes each row is a
		// single TextView.
		return ((TextView) screen.listAdapter.getView(0, null, screen.listView)).getText().toString();
	}

	@Test
	public void useRecordsComeInPagesOfTwentyRefreshLoadMoreAndResumeKeepTheFirstPage() throws Exception {
		Object uid = Screens.signIn(server, 0).get("id");
		synchronized (server.store) {
			// This creates 25 records, each a day after the previous one, with times in seconds.
			for (int i = 1; i <= 25; i++)
				server.store.insert("packagerecords", Screens.row("uid", uid, "serviceName", "深层补水护理", "packageName",
						"补水焕颜套餐", "bpName", "悦享美容（天河店）", "time", 1767268800L + i * 86400L));
		}
		ActivityController<P2_UseRecord> controller = Robolectric.buildActivity(P2_UseRecord.class).setup();
		P2_UseRecord screen = controller.get();
		// The first page holds 20 rows, newest first, so row 0 is record 25.
		Backend.waitFor(() -> screen.listAdapter.getCount() == 20);
		assertTrue(firstRow(screen).startsWith("深层补水护理（补水焕颜套餐）\n2026.01.26 "));
		assertTrue(firstRow(screen).endsWith("    悦享美容（天河店）"));

		synchronized (server.store) {
			server.store.insert("packagerecords", Screens.row("uid", uid, "serviceName", "肩颈舒缓按摩", "packageName",
					"眼肩双护套餐", "bpName", "悦享美容（天河店）", "time", 1769904000L));
		}
		// A refresh reloads only the first page, so the new record comes first and the count stays
		// at 20.
		pullDown(screen.listView);
		Backend.waitFor(() -> firstRow(screen).startsWith("肩颈舒缓按摩"));
		assertEquals(20, screen.listAdapter.getCount());

		// Selecting near the end of the list brings the load-more footer into view so it can be
		// tapped.
		screen.listView.setSelection(screen.listView.getCount() - 2);
		Screens.tap(screen, "加载更多");
		// 26 rows means the 20 already shown plus the 6 left after the refresh: 21 old records
		// beyond the first page minus the 15 already shown, or equivalently the 26 stored minus
		// 20.
		Backend.waitFor(() -> screen.listAdapter.getCount() == 26);
		assertTrue(firstRow(screen).startsWith("肩颈舒缓按摩"));

		// Coming back starts again at the first page; a load-more lost on the network can be asked again.
		controller.pause().resume();
		// Resuming reloads from the first page, so the test waits for the count to leave 26 and
		// expects it to be 20.
		Backend.waitFor(() -> screen.listAdapter.getCount() != 26);
		assertEquals(20, screen.listAdapter.getCount());
		// Port 1 on the loopback address refuses connections, so the next load-more fails.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		Screens.tap(screen, "加载更多");
		Backend.waitFor(() -> "网络请求超时".equals(ShadowToast.getTextOfLatestToast()));
		// serverUrl is static, so it has to be restored before the retry and before later tests.
		AppConfig.serverUrl = server.address;
		Screens.tap(screen, "加载更多");
		Backend.waitFor(() -> screen.listAdapter.getCount() == 26);

		// Leaving while a reload is on its way.
		controller.pause().resume().pause().stop().destroy();
		// This waits one second so that a reply to the reload started on resume can arrive after
		// destroy. The test needs nothing to fail during that time.
		long settled = System.currentTimeMillis() + 1000;
		Backend.waitFor(() -> System.currentTimeMillis() > settled);
	}
}
