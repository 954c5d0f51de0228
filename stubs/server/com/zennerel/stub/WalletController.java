package com.zennerel.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons and the wallet: coupon codes (seed couponcodes, once per user) become coupons of the
 * user; wallet codes (seed walletcodes, each once) add their money to the balance; recharges
 * start unpaid and count once paid (WeChat success code 9000); bills are the paid recharges and
 * the orders paid from the wallet; the pay password is kept as MD5.
 */
class WalletController {
	static void register(ApiServer server) {
		server.route("User/exchange", WalletController::exchangeCoupon);
		server.route("User/couponlist", WalletController::coupons);
		server.route("Wallet/exchange", WalletController::exchange);
		server.route("Wallet/recharge", WalletController::recharge);
		server.route("Wallet/pay", WalletController::payRecharge);
		server.route("Wallet/billlist", WalletController::bills);
		server.route("Wallet/setpaypsw", WalletController::setPayPassword);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static Map<String, Object> code(Call call, String table) {
		String code = call.need("code", "请输入兑换码").trim();
		for (Map<String, Object> row : call.store.table(table))
			if (code.equalsIgnoreCase(String.valueOf(row.get("code"))))
				return row;
		throw new ApiServer.Fail("兑换码不存在");
	}

	/** A coupon for the code, valid for the code's days, in the format Reserve/couponlist reads. */
	static Object exchangeCoupon(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> code = code(call, "couponcodes");
		for (Map<String, Object> coupon : BookingController.where(call, "coupons", "uid", user.get("id")))
			if (code.get("code").equals(coupon.get("code")))
				throw new ApiServer.Fail("您已兑换过该优惠码");
		Map<String, Object> coupon = new HashMap<String, Object>();
		coupon.put("uid", user.get("id"));
		coupon.put("code", code.get("code"));
		coupon.put("title", code.get("title"));
		coupon.put("money", code.get("money"));
		coupon.put("minPrice", code.get("minPrice"));
		coupon.put("endTime", now() + OrderController.number(code.get("days")) * 86400);
		coupon.put("state", 0);
		call.store.insert("coupons", coupon);
		return coupon;
	}

	/** type 1: unused and not expired; 2: the rest (expired or used). */
	static Object coupons(Call call) {
		Map<String, Object> user = OrderController.user(call);
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> coupon : BookingController.where(call, "coupons", "uid", user.get("id"))) {
			boolean usable = "0".equals(String.valueOf(coupon.get("state")))
					&& OrderController.number(coupon.get("endTime")) > now();
			if (usable == (call.num("type", 1) == 1))
				rows.add(coupon);
		}
		return BookingController.list(rows);
	}

	static void credit(Map<String, Object> user, double money) {
		double balance = Double.parseDouble(String.valueOf(user.get("balance")));
		user.put("balance", Double.parseDouble(PayController.money(balance + money)));
	}

	static Map<String, Object> newRecharge(Map<String, Object> user, double price, String way) {
		Map<String, Object> recharge = new HashMap<String, Object>();
		recharge.put("uid", user.get("id"));
		recharge.put("price", PayController.money(price));
		recharge.put("way", way);
		recharge.put("state", "0");
		recharge.put("createTime", now());
		return recharge;
	}

	static Object exchange(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> code = code(call, "walletcodes");
		if (code.get("usedBy") != null)
			throw new ApiServer.Fail("兑换码已使用");
		code.put("usedBy", user.get("id"));
		double money = Double.parseDouble(String.valueOf(code.get("money")));
		credit(user, money);
		Map<String, Object> recharge = newRecharge(user, money, "兑换码充值");
		recharge.put("state", "1");
		recharge.put("payTime", now());
		call.store.insert("recharges", recharge);
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("money", PayController.money(money));
		info.put("balance", user.get("balance"));
		return info;
	}

	static Object recharge(Call call) {
		Map<String, Object> user = OrderController.user(call);
		double price;
		try {
			price = Double.parseDouble(call.need("price", "请输入充值金额"));
		} catch (NumberFormatException e) {
			price = 0;
		}
		if (price <= 0)
			throw new ApiServer.Fail("请输入充值金额");
		Map<String, Object> recharge = newRecharge(user, price, "微信充值");
		int id = call.store.insert("recharges", recharge);
		recharge.put("recharge_number", String.format("CZ%tY%<tm%<td%05d", new java.util.Date(), id));
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("rechargeId", id);
		info.put("recharge_number", recharge.get("recharge_number"));
		info.put("price", recharge.get("price"));
		return info;
	}

	/** The WeChat payment of a recharge: counts only with the success code 9000. */
	static Object payRecharge(Call call) {
		Map<String, Object> user = OrderController.user(call);
		Map<String, Object> recharge = call.store.find("recharges", "recharge_number", call.need("recharge_number", "缺少充值单"));
		if (recharge == null || !String.valueOf(recharge.get("uid")).equals(String.valueOf(user.get("id"))))
			throw new ApiServer.Fail("充值单不存在");
		if ("1".equals(recharge.get("state")))
			throw new ApiServer.Fail("该充值已支付");
		if (!"9000".equals(call.str("pay_code")))
			throw new ApiServer.Fail("支付未完成");
		recharge.put("state", "1");
		recharge.put("payTime", now());
		credit(user, Double.parseDouble(String.valueOf(recharge.get("price"))));
		return "";
	}

	static Map<String, Object> bill(String title, String money, Object time) {
		Map<String, Object> bill = new HashMap<String, Object>();
		bill.put("title", title);
		bill.put("money", money);
		bill.put("time", time);
		return bill;
	}

	/** type 1: the paid recharges; 2: the orders paid from the wallet (with their time of payment). Newest first. */
	static Object bills(Call call) {
		Map<String, Object> user = OrderController.user(call);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (call.num("type", 1) == 1) {
			for (Map<String, Object> recharge : BookingController.where(call, "recharges", "uid", user.get("id")))
				if ("1".equals(recharge.get("state")))
					rows.add(bill(String.valueOf(recharge.get("way")), "+" + recharge.get("price"), recharge.get("payTime")));
		} else {
			for (Map<String, Object> order : BookingController.where(call, "orders", "uid", user.get("id"))) {
				if (!"3".equals(order.get("payType")))
					continue;
				Map<String, Object> pack = call.store.find("packages", "id", order.get("upackageId"));
				Map<String, Object> service = call.store.find("services", "id", order.get("serviceId"));
				Object time = order.get("createTime");
				for (Object step : (List<?>) order.get("stateList"))
					if ("订单已支付".equals(((Map<?, ?>) step).get("stateName")))
						time = ((Map<?, ?>) step).get("time");
				rows.add(bill(String.valueOf(pack != null ? pack.get("packageName") : service.get("serviceName")),
						"-" + PayController.money(Double.parseDouble(String.valueOf(order.get("paidAmount")))), time));
			}
		}
		rows.sort((a, b) -> Long.compare(OrderController.number(b.get("time")), OrderController.number(a.get("time"))));
		return BookingController.list(rows);
	}

	static Object setPayPassword(Call call) {
		Map<String, Object> user = OrderController.user(call);
		String psw = call.need("paypsw", "请输入支付密码");
		if (!psw.matches("[0-9a-fA-F]{32}"))
			throw new ApiServer.Fail("支付密码格式不正确");
		user.put("paypsw", psw.toLowerCase());
		return "";
	}
}
