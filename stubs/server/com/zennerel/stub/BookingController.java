package com.zennerel.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Booking: salons, services, a salon's beauticians, a beautician's booked times, and placing an
 * order (Reserve/opost).
 */
class BookingController {
	static void register(ApiServer server) {
		server.route("Beautyparlor/plist", BookingController::salons);
		server.route("Services/slist", BookingController::services);
		server.route("Beautician/blist", BookingController::beauticians);
		server.route("Beautician/btime", BookingController::bookedTimes);
		server.route("Reserve/opost", BookingController::placeOrder);
	}

	static Map<String, Object> list(List<?> rows) {
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("list", rows);
		return info;
	}

	/** The rows of table whose key equals value (as text); a null value matches every row. */
	static List<Map<String, Object>> where(Call call, String table, String key, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : call.store.table(table))
			if (value == null || String.valueOf(row.get(key)).equals(String.valueOf(value)))
				rows.add(row);
		return rows;
	}

	/** The salons of the city (all when no city is given). */
	static Object salons(Call call) {
		return list(where(call, "salons", "city", call.str("city")));
	}

	/**
	 * One page (pages from 0, nums a page) of the services of the city; with a beautician_id those
	 * of the beautician's salon, else with a bp_id those of that salon.
	 */
	static Object services(Call call) {
		Map<String, Object> beautician = call.store.find("beauticians", "id", call.str("beautician_id"));
		String salon = beautician != null ? String.valueOf(beautician.get("bpId")) : call.str("bp_id");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> service : where(call, "services", "city", call.str("city"))) {
			if (salon != null && !((List<?>) service.get("bpIds")).contains(salon))
				continue;
			Map<String, Object> row = new HashMap<String, Object>(service);
			row.put("sid", service.get("id"));
			rows.add(row);
		}
		return list(page(rows, call.num("pages", 0), call.num("nums", 16)));
	}

	static <T> List<T> page(List<T> rows, int page, int size) {
		int from = Math.min(rows.size(), page * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** One page of 16 beauticians of the salon bp_id. */
	static Object beauticians(Call call) {
		String salon = call.need("bp_id", "请选择美容院");
		return list(page(where(call, "beauticians", "bpId", salon), call.num("pages", 0), 16));
	}

	/** The times of the day select_time ("yyyy-MM-dd") the beautician is booked: start and end. */
	static Object bookedTimes(Call call) {
		String beautician = call.need("beautician_id", "请选择美容师");
		String day = call.need("select_time", "请选择日期");
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : OrderController.active(call, beautician)) {
			long start = OrderController.number(order.get("reserveTime")) * 1000;
			if (!dayFormat.format(start).equals(day))
				continue;
			Map<String, Object> time = new HashMap<String, Object>();
			time.put("start", timeFormat.format(start));
			time.put("end", timeFormat.format(start + OrderController.number(order.get("serviceTime")) * 60000));
			booked.add(time);
		}
		return list(booked);
	}

	/** Books a beautician of a salon for a service at reserve_time; the new order is unpaid. */
	static Object placeOrder(Call call) {
		Map<String, Object> user = OrderController.user(call);
		String nickname = call.need("nickname", "请输入联系人姓名");
		String mobile = call.need("mobile", "请输入正确联系电话");
		Map<String, Object> salon = call.store.find("salons", "id", call.need("bp_id", "请选择服务美容院"));
		if (salon == null)
			throw new ApiServer.Fail("美容院不存在");
		Map<String, Object> beautician = call.store.find("beauticians", "id", call.need("beautician_id", "请选择服务美容师"));
		if (beautician == null || !String.valueOf(beautician.get("bpId")).equals(String.valueOf(salon.get("id"))))
			throw new ApiServer.Fail("该美容院没有这位美容师");
		Map<String, Object> service = call.store.find("services", "id", call.need("service_id", "请选择服务项目"));
		Map<String, Object> pack = call.store.find("packages", "id", call.num("upackage_id", 0));
		if (service == null)
			throw new ApiServer.Fail("服务项目不存在");
		long reserveTime;
		try {
			reserveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(call.need("reserve_time", "请选择预约时间"))
					.getTime() / 1000;
		} catch (ParseException e) {
			throw new ApiServer.Fail("预约时间有误");
		}
		if (reserveTime * 1000 < System.currentTimeMillis())
			throw new ApiServer.Fail("预约时间已过，请重新选择");
		long minutes = OrderController.number(service.get("serviceTime"));
		for (Map<String, Object> other : OrderController.active(call, beautician.get("id"))) {
			long start = OrderController.number(other.get("reserveTime"));
			long end = start + OrderController.number(other.get("serviceTime")) * 60;
			if (reserveTime < end && reserveTime + minutes * 60 > start)
				throw new ApiServer.Fail("该时间已被预约，请重新选择");
		}
		Map<String, Object> order = new HashMap<String, Object>();
		order.put("uid", user.get("id"));
		order.put("nickname", nickname);
		order.put("mobile", mobile);
		order.put("stype", call.num("stype", 1));
		order.put("bpId", salon.get("id"));
		order.put("beauticianId", beautician.get("id"));
		order.put("serviceId", service.get("id"));
		order.put("upackageId", pack == null ? 0 : pack.get("id"));
		order.put("reserveTime", reserveTime);
		order.put("serviceTime", minutes);
		String address = call.str("address");
		order.put("address", address == null ? salon.get("address") : address);
		String price = String.valueOf((pack == null ? service : pack).get("price"));
		order.put("price", price);
		order.put("paidAmount", price);
		order.put("couponId", 0);
		order.put("payType", "0");
		order.put("isComment", "0");
		order.put("deleted", false);
		order.put("createTime", System.currentTimeMillis() / 1000);
		order.put("stateList", new ArrayList<Object>());
		int id = call.store.insert("orders", order);
		order.put("orderNumber", String.format("SN%tY%<tm%<td%05d", new java.util.Date(), id));
		OrderController.setState(order, "2", "订单已提交");
		return OrderController.view(call, order);
	}
}
