package com.zennerel.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user centre: password and nickname, feedback, messages, beauty articles, addresses and
 * follows. Lists are paged by "pages" (0 = first page) in pages of 10, newest first.
 */
class UserCentreController {
	static final int PAGE_SIZE = 10;
	/** Follow type (1 beautician, 2 salon, 3 service) to the catalogue table of its targets and its name field. */
	static final String[] FOLLOW_TABLES = { null, "beauticians", "salons", "services" };
	static final String[] FOLLOW_NAMES = { null, "beautiName", "name", "serviceName" };

	static void register(ApiServer server) {
		server.route("Pmanage/changepsw", UserCentreController::changePassword);
		server.route("User/setNickname", UserCentreController::setNickname);
		server.route("User/feedback", UserCentreController::feedback);
		server.route("User/umsg", UserCentreController::messages);
		server.route("User/articlelist", call -> page(call, newestFirst(call.store.table("articles"))));
		server.route("User/articledetail", UserCentreController::article);
		server.route("Address/alist", UserCentreController::addresses);
		server.route("Address/add", UserCentreController::addAddress);
		server.route("User/collectionlist", UserCentreController::follows);
	}

	static Object changePassword(Call call) {
		Map<String, Object> user = OrderController.user(call);
		if (!call.need("originpsw", "请输入当前密码").equalsIgnoreCase(String.valueOf(user.get("psw"))))
			throw new ApiServer.Fail("当前密码不正确");
		user.put("psw", call.need("newpsw", "请输入新密码").toLowerCase());
		return "";
	}

	static Object setNickname(Call call) {
		Map<String, Object> user = OrderController.user(call);
		user.put("nickname", call.need("nickname", "请输入昵称"));
		return "";
	}

	static Object feedback(Call call) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("uid", OrderController.user(call).get("id"));
		row.put("content", call.need("content", "请填写反馈内容"));
		row.put("time", System.currentTimeMillis() / 1000);
		call.store.insert("feedbacks", row);
		return "";
	}

	/** The user's own messages and those to everyone (uid 0). */
	static Object messages(Call call) {
		Object uid = OrderController.user(call).get("id");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : call.store.table("messages"))
			if (String.valueOf(message.get("uid")).equals("0") || String.valueOf(message.get("uid")).equals(String.valueOf(uid)))
				rows.add(message);
		return page(call, newestFirst(rows));
	}

	static Object article(Call call) {
		Map<String, Object> article = call.store.find("articles", "id", call.num("article_id", 0));
		if (article == null)
			throw new ApiServer.Fail("文章不存在");
		return article;
	}

	static Object addresses(Call call) {
		Object uid = OrderController.user(call).get("id");
		return BookingController.where(call, "addresses", "uid", uid);
	}

	static Object addAddress(Call call) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("uid", OrderController.user(call).get("id"));
		row.put("address", call.need("address", "请选择地址"));
		row.put("name", call.need("name", "请输入门牌号"));
		row.put("city", call.str("city"));
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("id", call.store.insert("addresses", row));
		return reply;
	}

	/** The user's follows of one type ("follows" rows: uid, type, target_id), as their targets. */
	static Object follows(Call call) {
		Object uid = OrderController.user(call).get("id");
		int type = call.num("type", 0);
		if (type < 1 || type > 3)
			throw new ApiServer.Fail("类型错误");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> follow : call.store.table("follows")) {
			if (!String.valueOf(follow.get("uid")).equals(String.valueOf(uid))
					|| !String.valueOf(follow.get("type")).equals(String.valueOf(type)))
				continue;
			Map<String, Object> target = call.store.find(FOLLOW_TABLES[type], "id", follow.get("target_id"));
			if (target != null) {
				Map<String, Object> row = new HashMap<String, Object>(target);
				row.put("target_id", follow.get("target_id"));
				row.put("name", target.get(FOLLOW_NAMES[type]));
				row.put("image", target.get("imageUrl"));
				rows.add(row);
			}
		}
		return page(call, rows);
	}

	static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(rows);
		sorted.sort(Comparator.comparingLong(row -> -((Number) row.get("time")).longValue()));
		return sorted;
	}

	static List<Map<String, Object>> page(Call call, List<Map<String, Object>> rows) {
		return BookingController.page(rows, Math.max(0, call.num("pages", 0)), PAGE_SIZE);
	}
}
