package com.zennerel.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Services and packages: their detail with the comment count and whether the user follows them,
 * a service's comments, follows, and the user's bought packages ("userpackages" rows: uid,
 * packageName, packagePrice, payDate, list of serviceName, serviceTime, serviceTotal,
 * serviceRemain) with their use records ("packagerecords" rows: uid, serviceName, packageName,
 * bpName, time).
 */
class PackController {

	static void register(ApiServer server) {
		server.route("Services/sdetail", PackController::serviceDetail);
		server.route("Services/pdetail", PackController::packageDetail);
		server.route("Comments/clist", PackController::comments);
		server.route("User/collection", call -> follow(call, true));
		server.route("User/collectioncancle", call -> follow(call, false));
		server.route("User/packagelist", PackController::boughtPackages);
		server.route("User/packageRecord", PackController::useRecords);
	}

	static Object serviceDetail(Call call) {
		Map<String, Object> service = call.store.find("services", "id", call.num("service_id", 0));
		if (service == null)
			throw new ApiServer.Fail("服务不存在");
		Map<String, Object> info = new HashMap<String, Object>(service);
		info.put("isPackage", "N");
		info.put("servicelist", new ArrayList<Object>());
		return withUserState(call, info, service.get("id"));
	}

	/** The package upackage_id (the catalogue's, as in Reserve/opost), else service_id. */
	static Object packageDetail(Call call) {
		int packageId = call.num("upackage_id", 0) > 0 ? call.num("upackage_id", 0) : call.num("service_id", 0);
		Map<String, Object> pack = call.store.find("packages", "id", packageId);
		if (pack == null)
			throw new ApiServer.Fail("套餐不存在");
		Map<String, Object> info = new HashMap<String, Object>(pack);
		info.put("serviceName", pack.get("packageName"));
		info.put("isPackage", "Y");
		info.put("servicelist", pack.get("list"));
		return withUserState(call, info, pack.get("id"));
	}

	static Map<String, Object> withUserState(Call call, Map<String, Object> info, Object id) {
		int comments = 0;
		for (Map<String, Object> comment : call.store.table("comments"))
			if (String.valueOf(comment.get("serviceId")).equals(String.valueOf(id)))
				comments++;
		info.put("commentTotal", comments);
		info.put("isCollect", DetailController.followOf(call, call.num("uid", 0), 3, id) == null ? "0" : "1");
		return info;
	}

	/** The comments on service_id (or beautician_id), newest first, with their writers. */
	static Object comments(Call call) {
		String key = call.str("service_id") != null ? "serviceId" : "beauticianId";
		String id = call.str("service_id") != null ? call.str("service_id") : call.need("beautician_id", "参数错误");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> comment : call.store.table("comments")) {
			if (!String.valueOf(comment.get(key)).equals(id))
				continue;
			Map<String, Object> row = new HashMap<String, Object>(comment);
			Map<String, Object> writer = call.store.find("users", "id", comment.get("uid"));
			if (writer != null) {
				row.put("headerimg", writer.get("headerimg"));
				row.put("mobile", writer.get("mobile"));
			}
			rows.add(row);
		}
		rows.sort(Comparator.comparingLong(row -> -OrderController.number(row.get("createtime"))));
		return BookingController.list(BookingController.page(rows, Math.max(0, call.num("pages", 0)), 15));
	}

	/** Adds or removes the user's follow (uid, type, target_id); doing it twice changes nothing. */
	static Object follow(Call call, boolean add) {
		Object uid = OrderController.user(call).get("id");
		int type = call.num("type", 0);
		if (type < 1 || type > 3)
			throw new ApiServer.Fail("类型错误");
		int target = call.num("target_id", 0);
		Map<String, Object> follow = DetailController.followOf(call, uid, type, target);
		if (add && follow == null) {
			follow = new HashMap<String, Object>();
			follow.put("uid", uid);
			follow.put("type", type);
			follow.put("target_id", target);
			call.store.insert("follows", follow);
		} else if (!add && follow != null) {
			call.store.table("follows").remove(follow);
		}
		return "";
	}

	/** The user's bought packages: type 1 those with a service left, 2 those used up. */
	static Object boughtPackages(Call call) {
		Object uid = OrderController.user(call).get("id");
		boolean available = call.num("type", 1) == 1;
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> pack : call.store.table("userpackages")) {
			if (!String.valueOf(pack.get("uid")).equals(String.valueOf(uid)))
				continue;
			boolean left = false;
			for (Object service : (List<Object>) pack.get("list"))
				left |= OrderController.number(((Map<String, Object>) service).get("serviceRemain")) > 0;
			if (left == available)
				rows.add(pack);
		}
		return rows;
	}

	/** The user's package uses, newest first, in pages of nums (20). */
	static Object useRecords(Call call) {
		Object uid = OrderController.user(call).get("id");
		List<Map<String, Object>> rows = BookingController.where(call, "packagerecords", "uid", uid);
		rows.sort(Comparator.comparingLong(row -> -OrderController.number(row.get("time"))));
		int size = Math.max(1, call.num("nums", 20));
		return BookingController.list(BookingController.page(rows, Math.max(0, call.num("pages", 0)), size));
	}
}
