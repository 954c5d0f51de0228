/*
 * Covers the booking screen as the beautician page opens it, with salon and beautician already set
 * in its AppSettings extra. The full test picks a service and a half-hour time slot, chooses
 * in-store service and submits while signed in. It expects an order row with those values, a
 * success toast and the order list. A second test answers a login started from an earlier instance
 * to a rebuilt screen and expects the submit button to stay usable. A third submits step by step
 * to read each validation message in turn.
 */
package com.zennerel.appoion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.model.AppSettings;
import com.zennerel.order.activity.O1_OrderListActivity;
import com.zennerel.rq.activity.RQ1_LoginActivity;
import com.zennerel.tools.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NAppoionTest extends Backend {
	/** As the beautician screen starts it: salon and beautician chosen, service and time to pick. */
	private A1_NAppoionActivity startFromBeautician() {
		AppSettings appointment = new AppSettings();
		appointment.setBeauticianId(1);
		appointment.setBtcName("王芳");
		appointment.setBeautyId(1);
		appointment.setBeautyName("悦享美容（天河店）");
		appointment.setAddr("广州市天河区体育西路100号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1_NAppoionActivity.class);
		// Passed under the key "appo", the same key whose extra BeauticianDetailTest reads when
		// the beautician page starts this screen.
		intent.putExtra("appo", appointment);
		return Screens.start(A1_NAppoionActivity.class, intent);
	}

	@Test
	public void bookingFromABeauticianStoresTheOrderAndOpensTheOrders() throws Exception {
		Screens.signIn(server, 0);
		A1_NAppoionActivity booking = startFromBeautician();
		booking.findViewById(1000).performClick();
		A2_AppoiGridProActivity services = Screens.follow(booking, A2_AppoiGridProActivity.class);
		Screens.tap(services, "深层补水护理");
		Screens.returnResult(booking, services);
		assertEquals("深层补水护理", booking.serviceItem.getText().toString());

		booking.findViewById(1002).performClick();
		A2_AppoionTimeBy30Activty times = Screens.follow(booking, A2_AppoionTimeBy30Activty.class);
		// Tapping day 5001 and then slot 6002 gives 10:00 on the date DateUtil.getData(1, ...)
		// returns, which is shown in 年月日 form and stored as seconds.
		times.findViewById(5001).performClick();
		Backend.waitFor(() -> times.findViewById(6002) != null);
		times.findViewById(6002).performClick();
		Screens.returnResult(booking, times);
		String tomorrow = DateUtil.getData(1, "yyyy-MM-dd");
		assertEquals(DateUtil.getData(1, "yyyy年MM月dd") + " 10:00", booking.timeItem.getText().toString());

		booking.titleBar.rightText.performClick();
		Screens.tap(Screens.find(booking.popupWindow.getContentView(), "预约到店"));
		// Picking a service way closes the popup.
		assertTrue(!booking.popupWindow.isShowing());
		Screens.type(booking, "请输入联系名称", "小美");
		Screens.type(booking, "请输入手机号码", "13912345678");
		booking.submitButton.performClick();
		// The user is signed in, so the order is sent without a login detour; the table starts
		// empty, so the new order is row 0.
		Backend.waitFor(() -> !server.store.table("orders").isEmpty());
		Map<String, Object> order = server.store.table("orders").get(0);
		assertEquals(1, order.get("serviceId"));
		assertEquals(1, order.get("beauticianId"));
		assertEquals(2, order.get("stype"));
		assertEquals(tomorrow + " 10:00",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long) order.get("reserveTime") * 1000)));
		// peekNextStartedActivity waits without taking the intent off the queue, so the next line
		// can still read it.
		Backend.waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
		assertEquals(O1_OrderListActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
		assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoginAnsweringTheRebuiltScreenLeavesItsButtonUsable() throws Exception {
		// A second instance is built from the first one's intent through a controller, so it can
		// be recreated; the screen startFromBeautician returns is used only for that intent.
		ActivityController<A1_NAppoionActivity> screen = Robolectric.buildActivity(A1_NAppoionActivity.class,
				startFromBeautician().getIntent()).setup();
		// Service and time are set on the model directly, skipping their pickers.
		screen.get().appointment.setServiceId(1);
		screen.get().appointment.setAppoData(DateUtil.getData(1, "yyyy-MM-dd") + " 10:00");
		Screens.type(screen.get(), "请输入联系名称", "小美");
		Screens.type(screen.get(), "请输入手机号码", "13912345678");
		// Not signed in, so the submit leads to the login screen.
		screen.get().submitButton.performClick();
		RQ1_LoginActivity login = Screens.follow(screen.get(), RQ1_LoginActivity.class);
		// Back cancels the login.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The cancelled login result is delivered to the recreated instance, whose submit button
		// must then be enabled.
		Screens.returnResult(screen.recreate().get(), login);
		assertTrue(screen.get().submitButton.isEnabled());
	}

	@Test
	public void eachMissingChoiceIsNamedBeforeAnythingIsSent() throws Exception {
		Screens.signIn(server, 0);
		// Started with no extra, so no salon, beautician, service or time is set.
		A1_NAppoionActivity booking = Screens.start(A1_NAppoionActivity.class);
		booking.findViewById(1003).performClick();
		assertEquals("请先选择服务项目", ShadowToast.getTextOfLatestToast());
		booking.findViewById(1001).performClick();
		assertEquals("请先选择美容院", ShadowToast.getTextOfLatestToast());
		booking.findViewById(1002).performClick();
		assertEquals("请先选择美容师", ShadowToast.getTextOfLatestToast());
		// Each step holds the toast expected, the hint of the field to fill and the text to type;
		// the loop submits, checks the message, then fills that field before the next submit.
		String[][] steps = { { "请输入联系1~7字长的姓名", "请输入联系名称", "小美" },
				{ "请输入正确联系电话", "请输入手机号码", "13912345678" } };
		for (String[] step : steps) {
			booking.submitButton.performClick();
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			Screens.type(booking, step[1], step[2]);
		}
		booking.submitButton.performClick();
		// On this screen the salon is checked before the service, the reverse of the home-screen
		// form.
		assertEquals("请选择服务美容院", ShadowToast.getTextOfLatestToast());
		booking.appointment.setBeautyId(1);
		booking.submitButton.performClick();
		assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
		booking.appointment.setServiceId(1);
		booking.submitButton.performClick();
		assertEquals("请选择服务美容师", ShadowToast.getTextOfLatestToast());
		booking.appointment.setBeauticianId(1);
		booking.submitButton.performClick();
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		// A fixed pause, not a wait, gives any request that was sent time to land before the table
		// is checked for emptiness.
		Thread.sleep(200);
		assertTrue(server.store.table("orders").isEmpty());
	}
}
