/*
 * Covers the paged message and article lists. Messages are inserted into the server's "messages"
 * table, one of them for another user. The test then drives the AutoListView with synthetic
 * touches and selections. A pull-down reloads the first page, and the "加载更多" footer fetches the
 * next. Article tests tap an item from the second page and build the detail screen from the intent
 * that tap started.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.view.AutoListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Messages and beauty articles: pages of ten, pull to refresh, load more, article detail. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends Backend {
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Adds a message row for uid with fixed content and the given time.
	 */
	private void addMessage(Object uid, String title, long time) {
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("uid", uid);
		message.put("title", title);
		message.put("content", "内容");
		message.put("time", time);
		server.store.insert("messages", message);
	}

	/**
	 * Down at y 10, move to y 200, up at y 400, all at x 100 within 100 ms: a downward drag that
	 * the list must treat as a refresh.
	 */
	private void pullDown(AutoListView list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Scrolls to the end of the list and taps its footer. */
	private void loadMore(AutoListView list, View root) throws Exception {
		// Selecting the second-to-last position brings the footer into view, so its text can be
		// found and tapped.
		list.setSelection(list.getCount() - 2);
		Backend.waitFor(() -> Screens.text(root, "加载更多") != null);
		Screens.tap(root, "加载更多");
	}

	@Test
	public void messagesComeInPagesAndAPullShowsTheNewOnes() throws Exception {
		Object uid = Screens.login(server, app, "123456").get("id");
		// Ten messages for this user, plus one for user 99 that must never show.
		for (int i = 1; i <= 10; i++)
			addMessage(uid, "预约提醒" + i, 1767000000L + i);
		addMessage(99, "别人的消息", 1768000000L);
		M1_MsgCenterActivity activity = Robolectric.buildActivity(M1_MsgCenterActivity.class,
				new Intent(app, M1_MsgCenterActivity.class)).setup().get();
		View root = Screens.root(activity);
		Backend.waitFor(() -> activity.adapter.getCount() == 10);
		// The first row is "服务升级", which this test did not insert, so the first page is not made
		// of these ten alone.
		assertEquals("服务升级", ((Map) activity.adapter.getItem(0)).get("title"));

		addMessage(uid, "订单已完成", 1769000000L);
		pullDown(activity.listView);
		Backend.waitFor(() -> Screens.text(root, "订单已完成") != null);
		// The pull reloads only the first page: the new message appears while the count stays at
		// ten.
		assertEquals(10, activity.adapter.getCount());

		loadMore(activity.listView, root);
		// The second page brings the total to 14; scrolling to its end then shows "没有更多了" in place
		// of the load footer.
		Backend.waitFor(() -> activity.adapter.getCount() == 14);
		activity.listView.setSelection(activity.listView.getCount() - 2);
		Backend.waitFor(() -> Screens.text(root, "没有更多了") != null);
		assertFalse(activity.adapter.datas.toString().contains("别人的消息"));
	}

	@Test
	public void anArticleFromTheListOpensWithItsTitleDateAndText() throws Exception {
		M1_BeautiInfoActivity list = Robolectric.buildActivity(M1_BeautiInfoActivity.class,
				new Intent(app, M1_BeautiInfoActivity.class)).setup().get();
		View root = Screens.root(list);
		Backend.waitFor(() -> Screens.text(root, "美容院护理前的准备") != null);
		loadMore(list.listView, root);
		// The two article pages hold 12 items together.
		Backend.waitFor(() -> list.adapter.getCount() == 12);

		list.listView.setSelection(list.adapter.getCount());
		Backend.waitFor(() -> Screens.text(root, "春季护肤的五个要点") != null);
		Screens.tap(root, "春季护肤的五个要点");
		Intent opened = shadowOf(list).getNextStartedActivity();
		// The tapped article's id travels as the "articleId" extra, here 1.
		assertEquals(1, opened.getIntExtra("articleId", 0));

		// The detail screen is built from that same intent, so it loads the id the list passed on.
		View detail = Screens.root(Robolectric.buildActivity(M2_BtcDtlActivity.class, opened).setup().get());
		Backend.waitFor(() -> Screens.text(detail, "春季护肤的五个要点") != null);
		assertTrue(Screens.shows(detail, "2026.01.02"));
		assertTrue(Screens.shows(detail, "换季时皮肤容易干燥敏感"));
	}
}
