/*
 * Exercises the four tab pages against the test server, in the same tall window as HomeTest and
 * with its startHome and shown. Each test waits for the server's data to reach the page, then taps
 * a row, label or button. Screens.next then checks which activity the tap started and with which
 * extras. Some detail screens are also started from that intent, to check that they load too.
 */
package com.zennerel.home;

import static com.zennerel.home.HomeTest.shown;
import static com.zennerel.home.HomeTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.hairdresser.H2_HrterDtlActivity;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.config.AppConfig;
import com.zennerel.mc.M1_AboutOursActivity;
import com.zennerel.mc.M1_AddrMangeActivity;
import com.zennerel.mc.M1_BeautiInfoActivity;
import com.zennerel.mc.M1_FeedBackActivity;
import com.zennerel.mc.M1_MsgCenterActivity;
import com.zennerel.mc.M1_SetActivity;
import com.zennerel.mc.M2_MotifyNameActivity;
import com.zennerel.order.activity.O1_OrderDtlActivity;
import com.zennerel.pack.OneTimeActivity;
import com.zennerel.pack.P1_PackListActivity;
import com.zennerel.parlor.P1_NParlorDtlActivity;
import com.zennerel.rq.activity.RQ1_LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** The four tab pages: what each shows from the server and the screens each opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TabPagesTest extends Backend {
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Waits for the text, then scans only the list's laid-out children, each a TextView whose text
	 * starts with the wanted line and a newline, and taps the first match.
	 */
	private static void tapRow(HomeActivity home, int listId, String text) throws Exception {
		Backend.waitFor(() -> shown(home, text));
		ListView list = home.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((android.widget.TextView) list.getChildAt(i)).getText().toString().startsWith(text + "\n")) {
				Screens.tap(list.getChildAt(i));
				return;
			}
		// Reached when the text is shown somewhere but not as the first line of a row in this
		// list.
		throw new AssertionError("no row " + text);
	}

	@Test
	public void homePageShowsTheCitysSalonsAndBeauticiansAndOpensThem() throws Exception {
		HomeActivity home = startHome();
		Backend.waitFor(() -> shown(home, "广州 ▾"));
		Backend.waitFor(() -> shown(home, "王芳"));
		assertTrue(shown(home, "悦享美容（越秀店）"));
		// Tapping the salon row opens its detail with beautyId 2, and that screen offers 预约美容院.
		tapRow(home, 103, "悦享美容（越秀店）");
		Intent salon = Screens.next(home, P1_NParlorDtlActivity.class.getName());
		assertEquals(2, salon.getIntExtra("beautyId", -1));
		assertTrue(Screens.text(Screens.root(Screens.start(P1_NParlorDtlActivity.class, salon)), "预约美容院") != null);
		// The beautician's detail shows her salon. Logging in only now, before tapping 预约美容师, the
		// booking screen still receives an AppSettings naming beautician 2 and salon 1.
		tapRow(home, 104, "李娜");
		H2_HrterDtlActivity beautician = Screens.start(H2_HrterDtlActivity.class,
				Screens.next(home, H2_HrterDtlActivity.class.getName()));
		Backend.waitFor(() -> Screens.find(beautician, "悦享美容（天河店）") != null);
		Screens.signIn(server, 0);
		Screens.tap(beautician, "预约美容师");
		AppSettings appointment = (AppSettings) Screens.next(beautician, A1_NAppoionActivity.class.getName())
				.getSerializableExtra("appo");
		assertEquals(2, appointment.getBeauticianId());
		assertEquals(1, appointment.getBeautyId());

		// Picking item 1 of the city dialog switches to 深圳: the label, salons and beauticians
		// reload, 天河店 disappears, and AppConfig stores the new city.
		Screens.tap(home, "广州 ▾");
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(cities).clickOnItem(1);
		Backend.waitFor(() -> shown(home, "深圳 ▾") && shown(home, "悦享美容（南山店）") && shown(home, "刘洋"));
		assertTrue(!shown(home, "悦享美容（天河店）"));
		assertEquals("深圳", AppConfig.getCity(app));
	}

	@Test
	public void servicePageShowsTheCitysServicesAndOpensOne() throws Exception {
		HomeActivity home = startHome();
		Backend.waitFor(() -> shown(home, "广州 ▾"));
		Screens.tap(Screens.find(home.tabBar, "进店逛逛"));
		Backend.waitFor(() -> shown(home, "深层补水护理"));
		// A service row carries price and duration on the line after its name; 美白嫩肤护理 must not
		// appear on this page.
		assertTrue(Screens.holds(home.findViewById(201), "￥158.00    45分钟"));
		assertTrue(!shown(home, "美白嫩肤护理"));
		tapRow(home, 201, "肩颈舒缓按摩");
		Intent intent = Screens.next(home, OneTimeActivity.class.getName());
		// The row opens OneTimeActivity with serviceId 3, and that screen then loads and shows the
		// same service's name.
		assertEquals(3, intent.getIntExtra("serviceId", -1));
		OneTimeActivity service = Screens.start(OneTimeActivity.class, intent);
		Backend.waitFor(() -> Screens.holds(service.getWindow().getDecorView(), "肩颈舒缓按摩"));
	}

	@Test
	public void vipPageShowsTheUsersOrdersAndOpensOne() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 0);
		// The order is created on the server before home starts, so the VIP page lists it under
		// its service name.
		Map<String, Object> order = Screens.addOrder(server, user, "3", 0, 24);
		HomeActivity home = startHome();
		Screens.tap(Screens.find(home.tabBar, "VIP商城"));
		Backend.waitFor(() -> Screens.holds(home.findViewById(301), "深层补水护理"));
		// Tapping the order's 服务中 status opens its detail with the stored order's id.
		Screens.tap(home, "服务中");
		Intent intent = Screens.next(home, O1_OrderDtlActivity.class.getName());
		assertEquals(order.get("id"), intent.getIntExtra("orderId", -1));
	}

	@Test
	public void userPageShowsTheAccountOpensTheUserCentreAndFollowsLogout() throws Exception {
		Screens.signIn(server, 88);
		// commit writes the name and phone synchronously, before home reads them for the user
		// page; the balance of 88 shows as ￥88.00.
		AppConfig.getAccount(app).edit().putString("userName", "小美").putString("phone", "13912345678").commit();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
				new Intent(app, HomeActivity.class)).setup();
		HomeActivity home = controller.get();
		Screens.tap(Screens.find(home.tabBar, "我的"));
		Backend.waitFor(() -> shown(home, "小美") && shown(home, "13912345678") && shown(home, "钱包余额 ￥88.00"));

		Object[][] rows = { { "小美", M2_MotifyNameActivity.class.getName() },
				{ "我的钱包", "com.zennerel.mc.MW1_WalletMainActivity" }, { "优惠劵", "com.zennerel.mc.M1_CuponActivity" },
				{ "我的套餐", P1_PackListActivity.class.getName() }, { "常用地址", M1_AddrMangeActivity.class.getName() },
				{ "消息中心", M1_MsgCenterActivity.class.getName() }, { "美容资讯", M1_BeautiInfoActivity.class.getName() },
				{ "意见反馈", M1_FeedBackActivity.class.getName() }, { "关于我们", M1_AboutOursActivity.class.getName() } };
		// Each label must start the activity named beside it, which Screens.next checks against
		// the started intent.
		for (Object[] row : rows) {
			Screens.tap(home, (String) row[0]);
			Screens.next(home, (String) row[1]);
		}
		Screens.tap(home, "设置");
		M1_SetActivity settings = Screens.follow(home, M1_SetActivity.class);
		// Logging out in settings reaches back to home: the page switches to 未登录 and the balance
		// line goes.
		Screens.tap(settings, "退出登录");
		Backend.waitFor(() -> shown(home, "未登录"));
		assertTrue(!shown(home, "钱包余额 ￥88.00"));
		// Back on the user page with nobody logged in, the login opens.
		controller.pause().resume();
		Screens.next(home, RQ1_LoginActivity.class.getName());
	}
}
