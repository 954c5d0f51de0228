/*
 * Tests refunds started by cancelling a paid order, which is state "1", from its detail screen.
 * cancelPaid taps cancel, confirms through OrderDetailTest.confirm, and follows the refund form
 * that the detail starts. Either a single-service form or a package form opens, depending on the
 * order's pack flag. Once a form is sent, the tests check the refunds table in the server store
 * and the order map. They then follow the refund detail the form opens and hand the form's result
 * back to the order detail so it reloads. A refund asked for after the service time is turned
 * down, and nothing is stored for it.
 */
package com.zennerel.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RefundTest extends Backend {
	private Map<String, Object> user;

	@Before
	public void setUp() throws Exception {
		user = Screens.signIn(server, 0);
	}

	/** Cancels the paid order on its detail, which opens the refund form of type. */
	private <T extends BaseRefundActivity> T cancelPaid(O1_OrderDtlActivity detail, Class<T> type) throws Exception {
		Screens.tap(detail, "取消订单");
		OrderDetailTest.confirm("是否取消该订单？");
		// Screens.follow returns the activity of the type given that the detail went on to start,
		// so any other screen fails here.
		return Screens.follow(detail, type);
	}

	@Test
	public void aPaidOrderIsRefundedToTheBankCardEntered() throws Exception {
		Map<String, Object> order = Screens.addOrder(server, user, "1", 0, 48);
		O1_OrderDtlActivity detail = OrderDetailTest.open(order);
		O2_SimpRefundActivity form = cancelPaid(detail, O2_SimpRefundActivity.class);
		// The form's heading only appears after it has loaded the order, and it shows the service
		// and the amount to be refunded.
		Backend.waitFor(() -> Screens.find(form, "服务项目：深层补水护理\n实际退费：￥198.00") != null);
		// Each row holds the toast expected when 确定 is tapped too early, the hint of the field
		// that should then be filled, and the text to type. The form therefore checks the holder
		// name first, then the card number.
		String[][] steps = { { "请输入持卡人姓名", "请输入持卡人姓名", "张三" }, { "请输入正确的银行卡号", "请输入银行卡号", "6222020200112233445" } };
		for (String[] step : steps) {
			Screens.tap(form, "确定");
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			Screens.type(form, step[1], step[2]);
		}
		Screens.tap(form, "确定");
		// With both text fields filled, the only check left is the bank selection.
		assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());
		Screens.tapHint(form, "请选择所属银行");
		// Item 5 of the bank list is the bank that the test expects to find stored below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		Screens.tap(form, "确定");
		Backend.waitFor(() -> form.isFinishing());
		// Sending the form writes one row to the refunds table and moves the order to state "5".
		Map<String, Object> refund = server.store.table("refunds").get(0);
		assertEquals("招商银行", refund.get("bankName"));
		assertEquals("6222020200112233445", refund.get("cardNum"));
		assertEquals("5", order.get("state"));

		O3_RefundDtlActivity refundDetail = Screens.follow(form, O3_RefundDtlActivity.class);
		Backend.waitFor(() -> Screens.find(refundDetail, "持卡人   张三") != null);
		assertNotNull(Screens.find(refundDetail, "招商银行     6222020200112233445"));
		// Handing the form's result back makes the detail reload, and it now shows the order as
		// 退款中.
		Screens.returnResult(detail, form);
		Backend.waitFor(() -> Screens.find(detail, "订单状态：退款中") != null);
	}

	@Test
	public void aPackageOrderIsRefundedAndItsRefundAndTheRulesShow() throws Exception {
		Map<String, Object> order = Screens.addOrder(server, user, "1", 1, 48);
		O1_OrderDtlActivity detail = OrderDetailTest.open(order);
		O3_PackRefundActivity form = cancelPaid(detail, O3_PackRefundActivity.class);
		Backend.waitFor(() -> Screens.find(form, "温馨提示：订单取消后原服务次数将返回您的服务卡中，请稍后留意") != null);
		// infoView fills later than the tip text, so the test waits separately until it starts
		// with this order's number.
		Backend.waitFor(() -> ((String) form.infoView.getText().toString()).startsWith("订单编号：" + order.get("orderNumber")));
		// Clicking the view with id 1001 sends the package refund, with no bank details asked for.
		form.findViewById(1001).performClick();
		Backend.waitFor(() -> form.isFinishing());
		assertEquals("5", order.get("state"));
		O3_RefundDtlByPackActivity refundDetail = Screens.follow(form, O3_RefundDtlByPackActivity.class);
		Backend.waitFor(() -> Screens.find(refundDetail, "补水焕颜套餐") != null);
		assertNotNull(Screens.find(refundDetail, "" + order.get("orderNumber")));

		// The title bar's right text on the package refund detail opens the refund rules.
		refundDetail.titleBar.rightText.performClick();
		O3_RefundDescActivity rules = Screens.follow(refundDetail, O3_RefundDescActivity.class);
		// holds searches the whole window, because the rules text may sit outside the content
		// view.
		Backend.waitFor(() -> Screens.holds(rules.getWindow().getDecorView(), "已支付的款项将在1至3个工作日内原路退回"));
	}

	@Test
	public void aRefundAfterTheServiceTimeIsRefusedAsTimedOut() throws Exception {
		// A negative last argument places the service time in the past, which is what makes the
		// server refuse the refund.
		Map<String, Object> order = Screens.addOrder(server, user, "1", 0, -1);
		O1_OrderDtlActivity detail = OrderDetailTest.open(order);
		O2_SimpRefundActivity form = cancelPaid(detail, O2_SimpRefundActivity.class);
		Screens.type(form, "请输入持卡人姓名", "张三");
		Screens.type(form, "请输入银行卡号", "6222020200112233445");
		// Setting the bank text directly skips the bank picker dialog.
		form.bankView.setText("招商银行");
		Screens.tap(form, "确定");
		Backend.waitFor(() -> form.isFinishing());
		Screens.returnResult(detail, form);
		// The refusal only appears as a toast after the result is handed back to the detail. The
		// order stays in state "1" and no refund row is written.
		assertEquals("已经超时！不可以取消订单", ShadowToast.getTextOfLatestToast());
		assertEquals("1", order.get("state"));
		List<Map<String, Object>> refunds = server.store.table("refunds");
		assertEquals(0, refunds.size());
	}
}
