/*
 * Covers the wallet: the main screen, recharge with its pay-way popup, exchange codes, the bill
 * tabs and setting the pay password. Each test signs in a user with a balance of 128.5 and keeps
 * that user's row, so balance and paypsw are read straight from the server's store. Reads and
 * writes of store rows hold the store's lock, through held() and synchronized blocks. The password
 * tests find the visible GridPasswordView and fill it to walk through its two entry steps.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.barcode.camera.Capture;
import com.zennerel.home.adapter.CouponPagerAdapter;
import com.zennerel.library.gridpasswordview.GridPasswordView;
import com.zennerel.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The wallet: balance, recharge, exchange codes, bills and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends Backend {
	/**
	 * The signed-in user's row in the store; its balance and paypsw change as the server handles
	 * requests.
	 */
	private Map<String, Object> user;

	@Before
	public void setUp() throws Exception {
		user = Screens.signIn(server, 128.5);
	}

	/**
	 * Reads one value of a store row under the store's lock, the same lock the inserts and writes
	 * below take.
	 */
	private Object held(Map<String, Object> row, String key) {
		synchronized (server.store) {
			return row.get(key);
		}
	}

	@Test
	public void theWalletShowsTheBalanceAndOpensRechargeBillsAndPayPassword() throws Exception {
		MW1_WalletMainActivity screen = Screens.start(MW1_WalletMainActivity.class);
		View root = Screens.root(screen);
		// The starting balance of 128.5 is shown with two decimals.
		Backend.waitFor(() -> Screens.text(root, "128.50") != null);
		Screens.tap(root, "我的充值");
		assertEquals(MW2_RechargeMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(root, "余额记录");
		assertEquals(MW2_BillMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(root, "重置支付密码");
		Intent password = shadowOf(screen).getNextStartedActivity();
		assertEquals(MW2_SetPswMainActivity.class.getName(), password.getComponent().getClassName());
		// The pay password screen is started with type "重置支付密码", the same text as the row tapped.
		assertEquals("重置支付密码", password.getStringExtra("type"));
	}

	@Test
	public void aRechargeIsCreatedUnpaidWeChatCanNotPayItAndOnlyAPaymentCreditsIt() throws Exception {
		MW2_RechargeMainActivity screen = Screens.start(MW2_RechargeMainActivity.class);
		Screens.tap(Screens.root(screen), "兑换");
		assertEquals(MW2_ExChangeMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Edit field 0 is the amount; 200 must reach the balance only after a payment succeeds.
		Screens.edit(Screens.root(screen), 0).setText("200");
		Screens.tap(Screens.root(screen), "立即充值");
		// A valid amount opens the pay-way popup; its options load before "微信支付" can be tapped.
		assertTrue(screen.payWayPopup.isShowing());
		View popup = screen.payWayPopup.getContentView();
		Backend.waitFor(() -> Screens.text(popup, "微信支付") != null);
		Screens.tap(popup, "微信支付");
		assertTrue(!screen.payWayPopup.isShowing());
		// With WeChat absent the payment fails with this toast, but the recharge row already
		// exists.
		Backend.waitFor(() -> "微信支付失败：未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> recharge = rows("recharges").get(0);
		// The new row has state "0" and price "200.00", and the balance is still 128.5.
		assertEquals("0 200.00", held(recharge, "state") + " " + held(recharge, "price"));
		assertEquals(128.5, held(user, "balance"));

		// WeChat's success, as its callback would report it
		screen.wxPayRequest.onPaySuccess();
		// After the success callback the screen closes, the row turns to state "1" and the balance
		// becomes 128.5 + 200 = 328.5.
		Backend.waitFor(() -> screen.isFinishing());
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", held(recharge, "state"));
		assertEquals(328.5, held(user, "balance"));
	}

	@Test
	public void aRechargeNeedsAnAmount() {
		MW2_RechargeMainActivity screen = Screens.start(MW2_RechargeMainActivity.class);
		Screens.tap(Screens.root(screen), "立即充值");
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		// Without an amount the popup is never created, so the field stays null.
		assertNull(screen.payWayPopup);
	}

	@Test
	public void aWalletCodeAddsItsAmountAndAScanWithoutACodeDoesNothing() throws Exception {
		MW2_ExChangeMainActivity screen = Screens.start(MW2_ExChangeMainActivity.class);
		Screens.tap(Screens.root(screen), "扫一扫");
		// "扫一扫" starts the Capture screen; backing out of it returns no code, which must leave the
		// exchange screen unchanged.
		Capture capture = Screens.follow(screen, Capture.class);
		capture.onBackPressed();
		Screens.returnResult(screen, capture);

		Screens.edit(Screens.root(screen), 0).setText("CZ1000A");
		Screens.tap(Screens.root(screen), "立即兑换");
		Backend.waitFor(() -> screen.isFinishing());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// This code adds 100: 128.5 + 100 = 228.5.
		assertEquals(228.5, held(user, "balance"));
	}

	@Test
	public void anEmptyCodeIsRefusedAndAUsedOneByTheServer() throws Exception {
		MW2_ExChangeMainActivity screen = Screens.start(MW2_ExChangeMainActivity.class);
		Screens.tap(Screens.root(screen), "立即兑换");
		// An empty code is refused at once with a toast.
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

		Screens.edit(Screens.root(screen), 0).setText("CZ0500A");
		Screens.tap(Screens.root(screen), "立即兑换");
		Backend.waitFor(() -> screen.isFinishing());
		// A fresh screen is needed because the first one finished after its successful exchange.
		MW2_ExChangeMainActivity again = Screens.start(MW2_ExChangeMainActivity.class);
		Screens.edit(Screens.root(again), 0).setText("CZ0500A");
		Screens.tap(Screens.root(again), "立即兑换");
		Backend.waitFor(() -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
		// Only the first use counted: 128.5 + 50 = 178.5, unchanged by the refused second try.
		assertEquals(178.5, held(user, "balance"));
	}

	@Test
	public void billsListThePaidRechargesAndTheOrdersPaidFromTheWallet() throws Exception {
		Object uid = user.get("id");
		synchronized (server.store) {
			// One paid recharge with a payTime and one unpaid recharge of 300.00, which the bill
			// must leave out.
			server.store.insert("recharges", Screens.row("uid", uid, "price", "100.00", "way", "兑换码充值", "state", "1", "payTime", 1767312000L));
			server.store.insert("recharges", Screens.row("uid", uid, "price", "300.00", "way", "微信充值", "state", "0"));
			// Both orders share this step list; the spending row must show the second step's time,
			// not createTime.
			List<Object> steps = new ArrayList<Object>(Arrays.asList(Screens.row("stateName", "订单已提交", "time", 1767398000L),
					Screens.row("stateName", "订单已支付", "time", 1767398400L)));
			// The order with payType "3" shows as "-268.00"; the one with payType "1" and 198.00
			// must not appear.
			server.store.insert("orders", Screens.row("uid", uid, "serviceId", 2, "upackageId", 0, "paidAmount", "268.00",
					"payType", "3", "createTime", 1767398000L, "stateList", steps));
			server.store.insert("orders", Screens.row("uid", uid, "serviceId", 1, "upackageId", 0, "paidAmount", "198.00",
					"payType", "1", "createTime", 1767398000L, "stateList", steps));
		}
		MW2_BillMainActivity screen = Screens.start(MW2_BillMainActivity.class);
		CouponPagerAdapter pages = (CouponPagerAdapter) screen.viewPager.getAdapter();
		View recharges = pages.getItem(0).getView();
		View spending = pages.getItem(1).getView();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Both tab fragments load separately, so the wait covers both before any assertion.
		Backend.waitFor(() -> Screens.shows(recharges, "兑换码充值") && Screens.shows(spending, "微动力眼部减龄护理"));
		assertTrue(Screens.shows(recharges, "+100.00"));
		// The stored times are in seconds and Date takes milliseconds, hence the extra three
		// zeros.
		assertTrue(Screens.shows(recharges, format.format(new Date(1767312000000L))));
		assertTrue(!Screens.shows(recharges, "300.00"));
		assertTrue(Screens.shows(spending, "-268.00"));
		assertTrue(Screens.shows(spending, format.format(new Date(1767398400000L))));
		assertTrue(!Screens.shows(spending, "198.00"));

		Screens.tap(Screens.root(screen), "消费记录");
		// Tapping "消费记录" moves the pager to page 1 and colours it #F04877, while "充值记录" turns
		// #666666.
		assertEquals(1, screen.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#F04877"), Screens.text(Screens.root(screen), "消费记录").getCurrentTextColor());
		assertEquals(Color.parseColor("#666666"), Screens.text(Screens.root(screen), "充值记录").getCurrentTextColor());
	}

	/**
	 * Clears the user's pay password under the lock, then starts the screen with an explicit
	 * intent that carries no extras.
	 */
	private MW2_SetPswMainActivity openPayPassword() {
		synchronized (server.store) {
			user.put("paypsw", "");
		}
		// as the order payment opens it for a user without a pay password
		return Screens.start(MW2_SetPswMainActivity.class,
				new Intent().setClassName(RuntimeEnvironment.getApplication(), MW2_SetPswMainActivity.class.getName()));
	}

	/**
	 * Counts the GridPasswordViews currently on screen; the rotation test expects exactly one at
	 * each step.
	 */
	private long shownGrids(MW2_SetPswMainActivity screen) {
		return Screens.all(Screens.root(screen), GridPasswordView.class).stream().filter(View::isShown).count();
	}

	/**
	 * Types into the first shown grid and stops; with no grid shown the test fails with an
	 * AssertionError.
	 */
	private void enter(MW2_SetPswMainActivity screen, String digits) {
		for (GridPasswordView grid : Screens.all(Screens.root(screen), GridPasswordView.class))
			if (grid.isShown()) {
				grid.inputView.setText(digits);
				return;
			}
		throw new AssertionError("no password grid shown");
	}

	@Test
	public void aPayPasswordEnteredTwiceIsSavedForWalletPayments() throws Exception {
		MW2_SetPswMainActivity screen = openPayPassword();
		assertTrue(Screens.text(Screens.root(screen), "设置支付密码") != null);
		enter(screen, "135790");
		// After the first six digits the screen moves to the confirmation prompt.
		Backend.waitFor(() -> Screens.text(Screens.root(screen), "请再次输入支付密码") != null);
		enter(screen, "135790");
		Backend.waitFor(() -> screen.isFinishing());
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
		// The server keeps the MD5 of the digits, not the digits themselves.
		assertEquals(MD5Util.getMD5Code("135790"), held(user, "paypsw"));
	}

	@Test
	public void twoDifferentEntriesStartOverAndSaveNothing() throws Exception {
		MW2_SetPswMainActivity screen = openPayPassword();
		enter(screen, "135790");
		Backend.waitFor(() -> Screens.text(Screens.root(screen), "请再次输入支付密码") != null);
		enter(screen, "135791");
		// Runs pending main-looper tasks so the mismatch handling has finished before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
		// A mismatch returns to the first prompt and leaves paypsw empty.
		assertTrue(Screens.text(Screens.root(screen), "请设置6位数字支付密码") != null);
		assertNull(Screens.text(Screens.root(screen), "请再次输入支付密码"));
		assertEquals("", held(user, "paypsw"));
	}

	@Test
	public void aRotatedPayPasswordScreenShowsOneStepAtATime() throws Exception {
		ActivityController<MW2_SetPswMainActivity> controller = Robolectric.buildActivity(MW2_SetPswMainActivity.class).setup();
		enter(controller.get(), "135790");
		Backend.waitFor(() -> Screens.text(Screens.root(controller.get()), "请再次输入支付密码") != null);
		// Rebuilt as after a rotation while on the confirmation step; the new screen must still
		// show a single grid.
		MW2_SetPswMainActivity screen = controller.recreate().get();
		assertEquals(1, shownGrids(screen));
		// Tapping the title bar's right text must leave one grid and return to the first prompt.
		screen.titleBar.rightText.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shownGrids(screen));
		assertTrue(Screens.text(Screens.root(screen), "请设置6位数字支付密码") != null);
	}
}
