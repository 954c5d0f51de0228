/*
 * Robolectric tests of the order detail screen, run against the server that Backend provides.
 * Before each test, setUp signs in and keeps the user map that new orders are added under. The
 * static helpers open and confirm are package-visible so RefundTest can reuse them. Orders are
 * plain maps that the tests expect the server to update in place, so a test can check state or
 * deleted right after an action. The first test takes an unpaid order through cancel and then
 * delete. The second checks which screen each action button starts.
 */
package com.zennerel.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.result.R1_ResultByOrderActivity;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.library.model.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderDetailTest extends Backend {
	private Map<String, Object> user;

	@Before
	public void setUp() throws Exception {
		// Every test here starts signed in, and the map returned here is the owner passed to
		// addOrder.
		user = Screens.signIn(server, 0);
	}

	/** The detail of order as the order list opens it, once loaded. */
	static O1_OrderDtlActivity open(Map<String, Object> order) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), O1_OrderDtlActivity.class);
		// The cast selects putExtra(String, int), because there is no overload that takes an
		// Object, so the detail can read the id with getIntExtra.
		intent.putExtra("orderId", (Integer) order.get("id"));
		// This is the order's position in the list, and the detail hands it back when the order is
		// deleted.
		intent.putExtra("index", 0);
		O1_OrderDtlActivity detail = Screens.start(O1_OrderDtlActivity.class, intent);
		// The order number line only appears once the detail has loaded from the server, so
		// returning after this wait means the screen is filled.
		Backend.waitFor(() -> Screens.find(detail, "订单编号：" + order.get("orderNumber")) != null);
		return detail;
	}

	static void confirm(String message) {
		// This assumes the preceding tap has just opened a dialog, since otherwise there is no
		// latest dialog to check.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper until idle makes the positive button's posted work start before
		// the caller begins waiting on its outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anUnpaidOrderCountsDownAndIsCancelledThenDeleted() throws Exception {
		// State "2" is the unpaid state, which this test expects to be shown as 待付款 with a
		// ten-minute payment countdown.
		Map<String, Object> order = Screens.addOrder(server, user, "2", 0, 24);
		O1_OrderDtlActivity detail = open(order);
		assertNotNull(Screens.find(detail, "订单状态：待付款"));
		assertNotNull(Screens.find(detail, "请在10分钟内完成支付"));
		assertTrue(Screens.find(detail, "王芳") != null && Screens.find(detail, "深层补水护理") != null);

		Screens.tap(detail, "取消订单");
		confirm("是否取消该订单？");
		Backend.waitFor(() -> Screens.find(detail, "订单状态：已取消") != null);
		// The server moves a cancelled order to state "0" in the same map.
		assertEquals("0", order.get("state"));

		Screens.tap(detail, "删除订单");
		confirm("是否删除该订单？");
		// Deleting finishes the detail, and the result it sets tells the list to remove the row at
		// index 0.
		Backend.waitFor(() -> detail.isFinishing());
		assertEquals(true, order.get("deleted"));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals("del", shadowOf(detail).getResultIntent().getStringExtra("action"));
		assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("index", -1));
	}

	/** Taps action on the detail of an order in state and returns what it started. */
	private Intent action(String state, int pack, String isComment, String action) throws Exception {
		Map<String, Object> order = Screens.addOrder(server, user, state, pack, 24);
		// isComment is set on the map before the screen opens, so the server includes it in the
		// order it sends back.
		order.put("isComment", isComment);
		O1_OrderDtlActivity detail = open(order);
		Screens.tap(detail, action);
		Intent started = shadowOf(detail).getNextStartedActivity();
		// The default passed to getIntExtra is the order's own id, so this check fails only when a
		// different orderId was sent.
		assertEquals(order.get("id"), started.getIntExtra("orderId", (Integer) order.get("id")));
		return started;
	}

	@Test
	public void eachActionOfTheOrderOpensItsScreen() throws Exception {
		// The state codes shown here are "2" unpaid, "4" completed, "5" refunding and "0"
		// cancelled; isComment and the pack flag pick between the two buttons each for states "4"
		// and "5".
		assertEquals(R1_ResultByOrderActivity.class.getName(), action("2", 0, "0", "立即支付").getComponent().getClassName());
		assertEquals(O2_OrderCommentActivity.class.getName(), action("4", 0, "0", "评价订单").getComponent().getClassName());
		assertEquals(O3_OrderCommentDtlActivity.class.getName(), action("4", 0, "1", "查看评论").getComponent().getClassName());
		assertEquals(O3_RefundDtlActivity.class.getName(), action("5", 0, "0", "退款详情").getComponent().getClassName());
		assertEquals(O3_RefundDtlByPackActivity.class.getName(), action("5", 1, "0", "退款详情").getComponent().getClassName());
		// Rebooking a cancelled order starts the appointment screen, prefilled with an AppSettings
		// that carries the order's beautician, service and salon.
		Intent again = action("0", 0, "0", "重新预约");
		assertEquals(A1_NAppoionActivity.class.getName(), again.getComponent().getClassName());
		AppSettings appointment = (AppSettings) again.getSerializableExtra("appo");
		assertEquals(1, appointment.getBeauticianId());
		assertEquals(1, appointment.getServiceId());
		assertEquals("悦享美容（天河店）", appointment.getBeautyName());
	}
}
