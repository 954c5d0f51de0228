/*
 * Exercises the booking screen as the home screen's centre slot opens it, together with its
 * service, salon, beautician and time pickers, its service-way popup, its contact checks and its
 * login detour. The full test seeds a registered user who already has one order. It walks each
 * picker through follow and returnResult, logs in, and expects a second order row with the chosen
 * ids and time, then a jump to the order list. The other test taps the pickers out of order and
 * submits with each field missing in turn, reading the toast each step gives.
 */
package com.zennerel.appoion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.base.MddApplication;
import com.zennerel.order.activity.O1_OrderListActivity;
import com.zennerel.rq.activity.RQ1_LoginActivity;
import com.zennerel.tools.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AppoByOrdinTest extends Backend {
	@After
	public void tearDown() {
		// MddApplication.isLocked is static and startFromHome sets it, so it is cleared after each
		// test to keep it from carrying into later tests in the same run.
		MddApplication.isLocked = false;
	}

	/** As the home screen's centre slot opens it. */
	private A1_AppoByOrdinActivity startFromHome() {
		MddApplication.isLocked = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1_AppoByOrdinActivity.class);
		intent.putExtra("statu", 1);
		return Screens.start(A1_AppoByOrdinActivity.class, intent);
	}

	@Test
	public void bookingFromHomeLogsInFirstThenStoresTheOrder() throws Exception {
		Map<String, Object> user = Screens.register(server, 0);
		// The user starts with one order, which is why the wait below looks for two rows and reads
		// the new order at index 1.
		Map<String, Object> other = Screens.addOrder(server, user, "1", 0, 0);
		// Reserve times are in seconds: the 10:00 slot on the date DateUtil.getData(2, ...) gives
		// is parsed to milliseconds and divided by 1000.
		long tenOClock = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DateUtil.getData(2, "yyyy-MM-dd") + " 10:00")
				.getTime() / 1000;
		// The map addOrder returned gets beautician 2 and that 10:00 time, the same beautician and
		// day chosen later, where slots 6002 and 6003 are expected to be disabled.
		other.put("beauticianId", 2);
		other.put("reserveTime", tenOClock);
		A1_AppoByOrdinActivity booking = startFromHome();
		assertTrue(Screens.find(booking, "预约项目") != null);

		// View 1000 opens the service grid, 1003 the salon picker and 1001 the beautician picker,
		// as the follow calls after each show.
		booking.findViewById(1000).performClick();
		A2_AppoiGridProActivity services = Screens.follow(booking, A2_AppoiGridProActivity.class);
		Screens.tap(services, "肩颈舒缓按摩");
		Screens.returnResult(booking, services);
		assertTrue(Screens.find(booking, "￥158.00") != null);

		booking.findViewById(1003).performClick();
		A2_AppoionAddrActivity salons = Screens.follow(booking, A2_AppoionAddrActivity.class);
		Screens.tap(salons, "悦享美容（天河店）\n广州市天河区体育西路100号");
		Screens.returnResult(booking, salons);
		assertTrue(Screens.find(booking, "悦享美容（天河店）") != null);

		booking.findViewById(1001).performClick();
		A2_AppoiCosActivity beauticians = Screens.follow(booking, A2_AppoiCosActivity.class);
		Screens.tap(beauticians, "李娜");
		View times = beauticians.popupWindow.getContentView();
		// Tapping 5002 loads that day's slots, so the test waits for slot 6004 to exist before
		// checking the state of the earlier ones.
		times.findViewById(5002).performClick();
		Backend.waitFor(() -> times.findViewById(6004) != null);
		assertFalse(times.findViewById(6002).isEnabled());
		assertFalse(times.findViewById(6003).isEnabled());
		times.findViewById(6004).performClick();
		Screens.returnResult(booking, beauticians);
		assertTrue(Screens.find(booking, "李娜") != null);
		// Slot 6004 shows as 11:00 on the chosen day, in the screen's 年月日 format.
		assertTrue(Screens.find(booking, DateUtil.getData(2, "yyyy年MM月dd") + " 11:00") != null);

		// The title bar's right text opens the service-way popup; the test picks "预约到店" and later
		// expects stype 2 on the stored order.
		booking.titleBar.rightText.performClick();
		Screens.tap(Screens.find(booking.popupWindow.getContentView(), "预约到店"));
		Screens.type(booking, "请输入联系名称", "小美");
		Screens.type(booking, "请输入手机号码", "13912345678");
		Screens.tap(booking, "确定");
		// The user is only registered, not signed in, so submitting leads to the login screen, and
		// the order is stored only after the login result comes back.
		RQ1_LoginActivity login = Screens.follow(booking, RQ1_LoginActivity.class);
		Screens.type(login, "请输入手机号码", "13912345678");
		Screens.type(login, "请输入密码", "abc123");
		login.findViewById(4001).performClick();
		Backend.waitFor(() -> login.isFinishing());
		Screens.returnResult(booking, login);
		Backend.waitFor(() -> server.store.table("orders").size() == 2);
		Map<String, Object> order = server.store.table("orders").get(1);
		assertEquals(user.get("id"), order.get("uid"));
		assertEquals(3, order.get("serviceId"));
		assertEquals(2, order.get("beauticianId"));
		assertEquals(2, order.get("stype"));
		// One hour after the seeded 10:00 time: tenOClock + 3600 seconds is 11:00, the slot that
		// was booked.
		assertEquals(tenOClock + 3600, order.get("reserveTime"));
		Backend.waitFor(() -> booking.isFinishing());
		// After a stored order, the screen finishes and the next activity started is the order
		// list.
		assertEquals(O1_OrderListActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theBookingFromHomeNamesWhatIsMissing() throws Exception {
		// Signed in here, so no login detour hides the validation toasts.
		Screens.signIn(server, 0);
		A1_AppoByOrdinActivity booking = startFromHome();
		// With nothing chosen, each picker refuses to open and its toast names the choice it
		// depends on: service before salon, salon before beautician.
		booking.findViewById(1003).performClick();
		assertEquals("请先选择服务项目", ShadowToast.getTextOfLatestToast());
		booking.findViewById(1001).performClick();
		assertEquals("请先选择美容院", ShadowToast.getTextOfLatestToast());
		booking.findViewById(1002).performClick();
		assertEquals("请先选择美容师", ShadowToast.getTextOfLatestToast());
		Screens.tap(booking, "确定");
		// Submit checks run in order: name, phone, service, salon, beautician, then time. Each
		// later step fixes one field so the next message shows up.
		assertEquals("请输入联系1~7字长的姓名", ShadowToast.getTextOfLatestToast());
		Screens.type(booking, "请输入联系名称", "小美");
		// Seven digits are rejected as a phone number; the eleven-digit number below passes.
		Screens.type(booking, "请输入手机号码", "1391234");
		Screens.tap(booking, "确定");
		assertEquals("请输入正确联系电话", ShadowToast.getTextOfLatestToast());
		Screens.type(booking, "请输入手机号码", "13912345678");
		Screens.tap(booking, "确定");
		assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
		// Ids are set straight on the screen's appoi model, which skips the pickers.
		booking.appoi.setServiceId(3);
		Screens.tap(booking, "确定");
		assertEquals("请选择服务美容院", ShadowToast.getTextOfLatestToast());
		booking.appoi.setBeautyId(1);
		Screens.tap(booking, "确定");
		assertEquals("请选择服务美容师", ShadowToast.getTextOfLatestToast());
		booking.appoi.setBeauticianId(2);
		Screens.tap(booking, "确定");
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		// None of the rejected submits reached the server.
		assertTrue(server.store.table("orders").isEmpty());
	}
}
