package com.zennerel.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders: lists by kind, detail, cancel, delete and refunds. States: 0 cancelled,
 * 1 paid (to serve), 2 unpaid (10 minutes to pay, then cancelled), 3 in service, 4 done, 5 refund
 * applied, 6 refunded, 9 time passed, 10 time changed, 11 cancelled by the salon.
 */
class OrderController {
	static final long PAY_SECONDS = 600;
	static final Map<String, String> STATE_NAMES = new HashMap<String, String>();
	static {
		String[] names = { "0", "已取消", "1", "待服务", "2", "待付款", "3", "服务中", "4", "已完成", "5", "退款中", "6", "已退款",
				"9", "已过预约时间", "10", "时间已修改", "11", "商家已取消" };
		for (int i = 0; i < names.length; i += 2)
			STATE_NAMES.put(names[i], names[i + 1]);
	}
	/** The states each list type shows: 1 to pay, 2 to serve, 3 done, 4 refund (0: all). */
	static final List<List<String>> TYPES = Arrays.asList(null, Arrays.asList("2"), Arrays.asList("1", "3", "9", "10"),
			Arrays.asList("4"), Arrays.asList("5", "6"));

	static void register(ApiServer server) {
		server.route("Corders/olist", OrderController::orders);
		server.route("Corders/odetail", call -> view(call, order(call)));
		server.route("Corders/ocancel", OrderController::cancel);
		server.route("Corders/odelete", OrderController::delete);
		server.route("Corders/refunddetail", OrderController::refundDetail);
		server.route("Corders/refundpost", call -> refund(call, false));
		server.route("Corders/packagerefundpost", call -> refund(call, true));
	}

	static long number(Object value) {
		return (long) Double.parseDouble(String.valueOf(value));
	}

	/** The signed-in user named by uid. */
	static Map<String, Object> user(Call call) {
		Map<String, Object> user = call.store.find("users", "id", call.num("uid", 0));
		if (user == null)
			throw new ApiServer.Fail("请先登录");
		return user;
	}

	/** Moves the order to state and notes the step with the time. */
	static void setState(Map<String, Object> order, String state, String step) {
		order.put("state", state);
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("stateName", step);
		row.put("time", System.currentTimeMillis() / 1000);
		((List<Object>) order.get("stateList")).add(row);
	}

	/** An unpaid order whose time to pay has run out is cancelled. */
	static Map<String, Object> checked(Map<String, Object> order) {
		if ("2".equals(order.get("state"))
				&& System.currentTimeMillis() / 1000 >= number(order.get("createTime")) + PAY_SECONDS)
			setState(order, "0", "订单超时未支付，已自动取消");
		return order;
	}

	/** The orders that hold the beautician's time (not cancelled, refunded or deleted). */
	static List<Map<String, Object>> active(Call call, Object beautician) {
		List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : call.store.table("orders")) {
			String state = String.valueOf(checked(order).get("state"));
			if (String.valueOf(order.get("beauticianId")).equals(String.valueOf(beautician))
					&& !Arrays.asList("0", "5", "6", "11").contains(state) && !Boolean.TRUE.equals(order.get("deleted")))
				orders.add(order);
		}
		return orders;
	}

	/** The signed-in user's order order_id. */
	static Map<String, Object> order(Call call) {
		Map<String, Object> user = user(call);
		Map<String, Object> order = call.store.find("orders", "id", call.need("order_id", "缺少订单"));
		if (order == null || !String.valueOf(order.get("uid")).equals(String.valueOf(user.get("id")))
				|| Boolean.TRUE.equals(order.get("deleted")))
			throw new ApiServer.Fail("订单不存在");
		return checked(order);
	}

	/** The salon, beautician and service (or package) of an order and what the user sees of it. */
	static Map<String, Object> view(Call call, Map<String, Object> order) {
		Map<String, Object> salon = call.store.find("salons", "id", order.get("bpId"));
		Map<String, Object> beautician = call.store.find("beauticians", "id", order.get("beauticianId"));
		Map<String, Object> service = call.store.find("services", "id", order.get("serviceId"));
		Map<String, Object> pack = call.store.find("packages", "id", order.get("upackageId"));
		Map<String, Object> view = new HashMap<String, Object>(order);
		String state = String.valueOf(order.get("state"));
		view.put("orderId", order.get("id"));
		view.put("stateName", STATE_NAMES.get(state));
		view.put("remainTime", "2".equals(state)
				? Math.max(0, number(order.get("createTime")) + PAY_SECONDS - System.currentTimeMillis() / 1000) : 0);
		view.put("serviceAddress", order.get("address"));
		view.put("bpName", salon.get("name"));
		view.put("beauticianName", beautician.get("beautiName"));
		view.put("beauticianImage", beautician.get("imageUrl"));
		view.put("beauticianMobile", beautician.get("mobile"));
		view.put("stateTip", "10".equals(state) ? "美容师已修改预约时间" : "11".equals(state) ? "美容院已取消该订单" : "");
		List<Object> coupons = new ArrayList<Object>();
		Map<String, Object> coupon = call.store.find("coupons", "id", order.get("couponId"));
		if (coupon != null)
			coupons.add(coupon);
		view.put("couponList", coupons);
		Map<String, Object> services = new HashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		if (pack != null) {
			for (Object item : (List<?>) pack.get("list")) {
				Map<String, Object> row = new HashMap<String, Object>((Map<String, Object>) item);
				row.put("serviceRemain", row.get("serviceTotal"));
				list.add(row);
			}
		}
		services.put("isPackage", pack != null ? "Y" : "N");
		services.put("serviceName", pack != null ? pack.get("packageName") : service.get("serviceName"));
		services.put("serviceCover", pack != null ? pack.get("imageUrl") : service.get("imageUrl"));
		services.put("price", order.get("price"));
		services.put("serviceTime", order.get("serviceTime"));
		services.put("list", list);
		view.put("serviceList", services);
		view.put("serviceName", services.get("serviceName"));
		view.put("imageUrl", services.get("serviceCover"));
		view.put("orderStatus", state);
		view.remove("deleted");
		return view;
	}

	/** The user's orders of list type (0 all), newest first. */
	static Object orders(Call call) {
		Map<String, Object> user = user(call);
		List<String> states = TYPES.get(Math.max(0, Math.min(4, call.num("type", 0))));
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> order : BookingController.where(call, "orders", "uid", user.get("id"))) {
			checked(order);
			if (!Boolean.TRUE.equals(order.get("deleted")) && (states == null || states.contains(order.get("state"))))
				rows.add(0, view(call, order));
		}
		return BookingController.list(rows);
	}

	static Object cancel(Call call) {
		Map<String, Object> order = order(call);
		if (!"2".equals(order.get("state")))
			throw new ApiServer.Fail("该订单不能取消");
		setState(order, "0", "订单已取消");
		return "";
	}

	/** A cancelled, done or refunded order leaves the user's lists. */
	static Object delete(Call call) {
		Map<String, Object> order = order(call);
		if (!Arrays.asList("0", "4", "6").contains(order.get("state")))
			throw new ApiServer.Fail("该订单不能删除");
		order.put("deleted", true);
		return "";
	}

	/** Asks the money of a paid order back (to a bank card, or to the service card of a package). */
	static Object refund(Call call, boolean isPackage) {
		Map<String, Object> order = order(call);
		if (!"1".equals(order.get("state")))
			throw new ApiServer.Fail("该订单不能退款");
		if (isPackage != number(order.get("upackageId")) > 0)
			throw new ApiServer.Fail(isPackage ? "该订单不是套餐订单" : "套餐订单请申请套餐退款");
		if (number(order.get("reserveTime")) * 1000 <= System.currentTimeMillis())
			throw new ApiServer.Fail("已经超时！不可以取消订单");
		Map<String, Object> refund = new HashMap<String, Object>();
		refund.put("orderId", order.get("id"));
		refund.put("uid", order.get("uid"));
		if (!isPackage) {
			refund.put("cardHolder", call.need("card_holder", "请输入持卡人姓名"));
			refund.put("cardNum", call.need("card_num", "请输入银行卡号"));
			refund.put("bankName", call.need("bank_name", "请选择所属银行"));
		}
		refund.put("refundAmount", order.get("paidAmount"));
		refund.put("refundTime", System.currentTimeMillis() / 1000);
		call.store.insert("refunds", refund);
		setState(order, "5", "已申请退款");
		return "";
	}

	/** The refund of an order, or what it would be before one is asked for. */
	static Object refundDetail(Call call) {
		Map<String, Object> order = order(call);
		Map<String, Object> detail = new HashMap<String, Object>();
		Map<String, Object> refund = call.store.find("refunds", "orderId", order.get("id"));
		if (refund != null)
			detail.putAll(refund);
		Map<String, Object> view = view(call, order);
		detail.put("orderNum", order.get("orderNumber"));
		detail.put("serviceName", view.get("serviceName"));
		detail.put("paidAmount", order.get("paidAmount"));
		detail.put("payMethodType", order.get("payType"));
		detail.put("reserveTime", order.get("reserveTime"));
		if (refund == null)
			detail.put("refundAmount", order.get("paidAmount"));
		return detail;
	}
}
