/*
 * Drives the order payment screen and the pay result screen against the stub server. Most tests
 * sign a user in, add an order in state "2" at 198.00, and open the payment screen with its
 * orderId. The assertions read the very maps handed to the store, which the server changes in
 * place, so order.get("state") reflects the payment and edits to the user map reach the server.
 * PayTask.setPaid is a static switch for the Alipay outcome and is reset after each test.
 */
package com.zennerel.android.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.ActivityUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PayTest extends Backend {
	@After
	public void tearDown() {
		PayTask.setPaid(false);
	}

	/** The payment screen of order as the order detail opens it, once loaded. */
	private R1_ResultByOrderActivity pay(Map<String, Object> order) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), R1_ResultByOrderActivity.class);
		intent.putExtra("orderId", (Integer) order.get("id"));
		R1_ResultByOrderActivity screen = Screens.start(R1_ResultByOrderActivity.class, intent);
		// The order total appearing means the screen has loaded the order from the server.
		Backend.waitFor(() -> Screens.find(screen, "￥198.00") != null);
		return screen;
	}

	private Map<String, Object> coupon(Map<String, Object> user, String money, String minPrice) {
		Map<String, Object> coupon = new HashMap<String, Object>();
		coupon.put("uid", user.get("id"));
		coupon.put("title", "新人券");
		coupon.put("money", money);
		coupon.put("minPrice", minPrice);
		// The expiry is 30 days ahead in seconds; 86400 * 30 is 2592000, well inside int range.
		coupon.put("endTime", System.currentTimeMillis() / 1000 + 86400 * 30);
		coupon.put("state", 0);
		synchronized (server.store) {
			server.store.insert("coupons", coupon);
		}
		return coupon;
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Yields null both when no dialog has appeared and when the latest one has no message.
		return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Returns the first EditText depth first, here the pay dialog's password field.
	 */
	private static EditText input(View root) {
		if (root instanceof EditText)
			return (EditText) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			EditText found = input(((ViewGroup) root).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** Pays order with the wallet, typing password into the pay dialog. */
	private R1_ResultByOrderActivity payByWallet(Map<String, Object> order, String password) throws Exception {
		R1_ResultByOrderActivity screen = pay(order);
		Screens.tap(screen, "悦享钱包");
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> screen.payDialog != null && screen.payDialog.isShowing());
		// No confirm button is tapped: setting the text alone makes the screen act on the
		// password, as the waits after it in the tests show.
		input(screen.payDialog.getWindow().getDecorView()).setText(password);
		return screen;
	}

	@Test
	public void aWalletPaymentWithACouponTakesTheRestFromTheBalanceAndShowsTheResult() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 500);
		Map<String, Object> order = Screens.addOrder(server, user, "2", 0, 24);
		Map<String, Object> coupon = coupon(user, "20", "100");
		R1_ResultByOrderActivity screen = pay(order);
		assertNotNull(Screens.find(screen, "小美    13912345678"));
		Backend.waitFor(() -> screen.coupons != null);
		Screens.tap(screen, "请选择优惠券");
		String end = new SimpleDateFormat("yyyy.MM.dd").format(new Date((Long) coupon.get("endTime") * 1000));
		String row = "￥20  新人券  有效期至" + end;
		Backend.waitFor(() -> Screens.find(screen.couponView, row) != null);
		Screens.tap(Screens.find(screen.couponView, row));
		// The coupon needs a total of at least 100, and 198.00 qualifies, so 198.00 − 20 leaves
		// 178.00 to pay.
		assertEquals("￥178.00", screen.payAmountView.getText().toString());

		Screens.tap(screen, "悦享钱包");
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> screen.payDialog != null && screen.payDialog.isShowing());
		assertTrue(Screens.holds(screen.payDialog.getWindow().getDecorView(), "￥178.00"));
		input(screen.payDialog.getWindow().getDecorView()).setText("123456");
		// The payment screen finishes once the server accepts the payment.
		Backend.waitFor(() -> screen.isFinishing());
		assertEquals("1", order.get("state"));
		assertEquals("3", order.get("payType"));
		// The balance drops from 500 by the 178.00 paid, leaving 322.
		assertEquals(322.0, ((Number) user.get("balance")).doubleValue(), 0.001);
		// The coupon's state goes from 0 to 1 once it is spent.
		assertEquals(1, coupon.get("state"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// follow fails unless the next started screen is R2_PayResultActivity.
		R2_PayResultActivity result = Screens.follow(screen, R2_PayResultActivity.class);
		Backend.waitFor(() -> Screens.find(result, "订单状态：待服务") != null);
	}

	@Test
	public void aWrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 500);
		Map<String, Object> order = Screens.addOrder(server, user, "2", 0, 24);
		R1_ResultByOrderActivity screen = payByWallet(order, "654321");
		// With a wrong password the server changes nothing, and the dialog stays open for another
		// try.
		Backend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", order.get("state"));
		assertEquals(500.0, ((Number) user.get("balance")).doubleValue(), 0.001);
		assertTrue(screen.payDialog.isShowing());
	}

	@Test
	public void weChatAndAlipayLeaveTheOrderUnpaidUntilAlipaySaysPaid() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 0);
		Map<String, Object> order = Screens.addOrder(server, user, "2", 0, 24);
		R1_ResultByOrderActivity screen = pay(order);
		// WeChat is the default method; it fails here with a toast, and the pay button is enabled
		// again.
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> "微信支付失败：未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.payButton.isEnabled());
		Screens.tap(screen, "支付宝支付");
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", order.get("state"));

		// With the switch on, Alipay reports success and the order is stored with payType "2".
		PayTask.setPaid(true);
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> screen.isFinishing());
		assertEquals("1", order.get("state"));
		assertEquals("2", order.get("payType"));
	}

	@Test
	public void theWalletAsksForAPasswordAndEnoughMoneyAndCouponsMustExist() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 100);
		Map<String, Object> order = Screens.addOrder(server, user, "2", 0, 24);
		R1_ResultByOrderActivity screen = pay(order);
		Backend.waitFor(() -> screen.coupons != null);
		Screens.tap(screen, "请选择优惠券");
		assertEquals("没有可用的优惠券", ShadowToast.getTextOfLatestToast());
		Screens.tap(screen, "悦享钱包");
		Screens.tap(screen, "立即支付");
		// A balance of 100 cannot cover 198.00, so the shortfall message comes before any password
		// is asked for.
		Backend.waitFor(() -> "很抱歉，您的钱包余额不足，无法完成支付。".equals(message()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Backend.waitFor(() -> screen.payButton.isEnabled());

		// The balance check passes after this edit, so the next refusal is about the empty pay
		// password.
		user.put("paypsw", "");
		user.put("balance", 1000);
		Screens.tap(screen, "立即支付");
		Backend.waitFor(() -> "您未设置支付密码，设置后才能使用悦享钱包支付。".equals(message()));
		assertEquals("2", order.get("state"));
	}

	@Test
	public void theResultShowsThePaidOrderAndGoesBackToTheHomeScreen() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 0);
		Map<String, Object> order = Screens.addOrder(server, user, "1", 0, 24);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), R2_PayResultActivity.class);
		intent.putExtra("orderId", (Integer) order.get("id"));
		R2_PayResultActivity result = Screens.start(R2_PayResultActivity.class, intent);
		// addOrder sets orderNumber to "SN2026" followed by the store id.
		Backend.waitFor(() -> Screens.find(result, "订单编号：" + order.get("orderNumber")) != null);
		assertNotNull(Screens.find(result, "订单状态：待服务"));
		assertNotNull(Screens.find(result, "王芳"));
		// For an order in state "1" the result screen shows the contact number, which the
		// unpaid-order test below expects to be absent.
		assertNotNull(Screens.text(Screens.root(result), "电话：13800001001"));
		Screens.tap(result, "返回首页");
		// Returning home leaves "home" in MddApplication.message and sends
		// ActivityUtil.ACTION_FINISH as the last broadcast.
		assertEquals("home", MddApplication.message);
		assertTrue(result.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(ActivityUtil.ACTION_FINISH, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void anUnpaidOrderShowsNoBeauticianNumber() throws Exception {
		Map<String, Object> order = Screens.addOrder(server, Screens.signIn(server, 0), "2", 0, 24);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), R2_PayResultActivity.class);
		R2_PayResultActivity result = Screens.start(R2_PayResultActivity.class, intent.putExtra("orderId", (Integer) order.get("id")));
		Backend.waitFor(() -> Screens.find(result, "订单编号：" + order.get("orderNumber")) != null);
		assertNull(Screens.find(result, "电话：13800001001"));
	}

	@Test
	public void orderDataThatDoesNotParseClosesThePayment() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), R1_ResultByOrderActivity.class);
		// A "result" extra with only an orderNumber makes the screen finish at once with a toast.
		assertTrue(Screens.start(R1_ResultByOrderActivity.class, intent.putExtra("result", "{\"orderNumber\":\"SN1\"}")).isFinishing());
		assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
	}
}
