package com.zennerel.stub;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paying an order: the user's usable coupons, confirming the amount (with a coupon), the wallet
 * balance and the payment itself. The wallet pays with the pay password (MD5) from the user's
 * balance; WeChat and Alipay payments count only with their success code 9000.
 */
class PayController {
	static void register(ApiServer server) {
		server.route("Reserve/couponlist", PayController::coupons);
		server.route("Reserve/osure", PayController::confirm);
		server.route("Reserve/pay", PayController::pay);
		server.route("Wallet/balance", PayController::balance);
	}

	static String money(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/** The user's unused coupons, not expired, whose minimum the order's price reaches. */
	static List<Object> usable(Call call, Map<String, Object> user, Map<String, Object> order) {
		List<Object> coupons = new ArrayList<Object>();
		for (Map<String, Object> coupon : BookingController.where(call, "coupons", "uid", user.get("id"))) {
			if ("0".equals(String.valueOf(coupon.get("state")))
					&& OrderController.number(coupon.get("endTime")) * 1000 > System.currentTimeMillis()
					&& Double.parseDouble(String.valueOf(order.get("price"))) >= Double
							.parseDouble(String.valueOf(coupon.get("minPrice"))))
				coupons.add(coupon);
		}
		return coupons;
	}

	static Object coupons(Call call) {
		return BookingController.list(usable(call, OrderController.user(call), OrderController.order(call)));
	}

	static Map<String, Object> unpaid(Call call) {
		Map<String, Object> order = OrderController.order(call);
		if (!"2".equals(order.get("state")))
			throw new ApiServer.Fail("0".equals(order.get("state")) ? "订单已取消" : "订单已支付");
		return order;
	}

	/** Sets the amount to pay: the price less the chosen coupon (coupon_id, -1 for none). */
	static Object confirm(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> order = unpaid(call);
		double paid = Double.parseDouble(String.valueOf(order.get("price")));
		int couponId = call.num("coupon_id", -1);
		order.put("couponId", 0);
		if (couponId > 0) {
			Map<String, Object> coupon = call.store.find("coupons", "id", couponId);
			if (coupon == null || !usable(call, user, order).contains(coupon))
				throw new ApiServer.Fail("优惠券不可用");
			order.put("couponId", couponId);
			paid = Math.max(0, paid - Double.parseDouble(String.valueOf(coupon.get("money"))));
		}
		order.put("paidAmount", money(paid));
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("orderId", order.get("id"));
		info.put("orderNumber", order.get("orderNumber"));
		info.put("paidAmount", order.get("paidAmount"));
		info.put("payInfo", "partner=stub&out_trade_no=" + order.get("orderNumber") + "&total_fee=" + order.get("paidAmount"));
		return info;
	}

	/** pay_way 1 WeChat, 2 Alipay (pay_code 9000 when paid), 3 wallet (pay_psw). */
	static Object pay(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> order = unpaid(call);
		int way = call.num("pay_way", 0);
		double paid = Double.parseDouble(String.valueOf(order.get("paidAmount")));
		if (way == 3) {
			String psw = String.valueOf(user.get("paypsw"));
			if (user.get("paypsw") == null || psw.isEmpty())
				throw new ApiServer.Fail("请先设置支付密码");
			if (!psw.equalsIgnoreCase(call.need("pay_psw", "请输入支付密码")))
				throw new ApiServer.Fail("支付密码错误");
			double balance = Double.parseDouble(String.valueOf(user.get("balance")));
			if (balance < paid)
				throw new ApiServer.Fail("余额不足");
			user.put("balance", Double.parseDouble(money(balance - paid)));
		} else if ((way != 1 && way != 2) || !"9000".equals(call.str("pay_code"))) {
			throw new ApiServer.Fail("支付未完成");
		}
		Map<String, Object> coupon = call.store.find("coupons", "id", order.get("couponId"));
		if (coupon != null)
			coupon.put("state", 1);
		order.put("payType", String.valueOf(way));
		OrderController.setState(order, "1", "订单已支付");
		return "";
	}

	/** The wallet of the user: balance and whether a pay password is set (isPayPsw 1/0). */
	static Object balance(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("balance", user.get("balance") == null ? 0 : user.get("balance"));
		String psw = user.get("paypsw") == null ? "" : String.valueOf(user.get("paypsw"));
		info.put("isPayPsw", psw.isEmpty() ? 0 : 1);
		return info;
	}
}
